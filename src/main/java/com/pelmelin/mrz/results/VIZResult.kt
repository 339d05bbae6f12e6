/*
 * Gathers the final VIZ outcome: MRZ data, front and back capture results, NFC access key,
 * document info, chip support and NFC locations. The session is only handed to BaseResult and is
 * not kept here. The three NFC support and location fields are non-null, and JvmName keeps Java
 * getters such as getMRZData upper-case.
 */
package com.pelmelin.mrz.results

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.results.BaseResult
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.DocumentNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.ocr.engine.mrz.MRZData

class VIZResult(
    readIDSession: ReadIDSession?,
    @get:JvmName("getMRZData")
    val mrzData: MRZData?,
    val frontCaptureResult: CaptureResult?,
    val backCaptureResult: CaptureResult?,
    @get:JvmName("getNFCAccessKey")
    val nfcAccessKey: NFCAccessKey?,
    val documentInfo: DocumentInfo?,
    @get:JvmName("getNFCChipSupport")
    val nfcChipSupport: NFCChipSupport,
    val documentNFCLocation: DocumentNFCLocation,
    val deviceNFCLocation: DeviceNFCLocation
) : BaseResult(readIDSession)
