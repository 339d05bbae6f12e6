package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.viewmodels.AnimationViewData
import nl.galtatia.nfclocation.DocNfcReadInstruction

/**
 * What the NFC instruction animation shows: the document, where its chip lies and how to hold it
 * (readInstruction), where the device's antenna lies, and whether a video may stand in for the
 * animation.
 */
class NfcAnimationViewData(
    override val uiResources: UIResources,
    override val playCount: Int,
    val internalDocumentType: InternalDocumentType,
    val deviceLocation: DeviceNFCLocation,
    val readInstruction: DocNfcReadInstruction,
    val hasVideo: Boolean
) : AnimationViewData
