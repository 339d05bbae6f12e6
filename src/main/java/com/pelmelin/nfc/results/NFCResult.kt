/*
 * Result of an NFC read: optional face and signature bitmaps, plus the session passed on to
 * BaseResult.
 */
package com.pelmelin.nfc.results

import android.graphics.Bitmap
import com.pelmelin.core.results.BaseResult
import nl.galtatia.mrtd.model.ReadIDSession

class NFCResult(
    readIDSession: ReadIDSession?,
    val faceImage: Bitmap?,
    val signatureImage: Bitmap?
) : BaseResult(readIDSession)
