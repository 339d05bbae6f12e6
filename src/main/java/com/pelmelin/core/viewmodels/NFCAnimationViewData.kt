/*
 * Carries the UI resources plus the document type and the NFC positions on the device and on the
 * document, as data for an animation view.
 */
package com.pelmelin.core.viewmodels

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.DocumentNFCLocation

class NFCAnimationViewData(
    uiResources: UIResources,
    val internalDocumentType: InternalDocumentType,
    val deviceNFCLocation: DeviceNFCLocation,
    val docNFCLocation: DocumentNFCLocation
) : AnimationViewData(uiResources)
