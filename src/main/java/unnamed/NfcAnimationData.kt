package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.viewmodels.AnimationViewData
import nl.galtatia.nfclocation.DocNfcReadInstruction

/**
 * What the NFC screens' instruction animations show: the document, where its chip lies and how to
 * hold it (readInstruction), where the phone's antenna lies, and how: as a video where there is
 * one (hasVideo: a video may stand in for the animation), compact on small screens, still when
 * the system asks for reduced motion.
 */
class NfcAnimationData(
    override val uiResources: UIResources,
    override val playCount: Int,
    val documentType: InternalDocumentType,
    val deviceNfcLocation: DeviceNFCLocation,
    val readInstruction: DocNfcReadInstruction,
    val hasVideo: Boolean,
    val compactLayout: Boolean,
    val reduceMotion: Boolean
) : AnimationViewData
