package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.mrz.viewmodels.VIZAnimationViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import nl.galtatia.ocr.vizcapture.api.VIZCaptureController

/**
 * The VIZ animation screen's model (VizAnimationFragment): how the screen renders, the instruction
 * its view-based branch animates, and the flow's data its back navigation and events read.
 */
class VizAnimationViewModel : NavigableViewModel() {

    @JvmField
    val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    /** The capture library's controller, which the back press on the scan path puts into continuous capture. */
    val captureController = VIZCaptureController()

    /** Compose or views, as the host set the compose-animations feature when it started the flow. */
    val screenConfig: StateFlow<ScreenConfig> = MutableStateFlow(ScreenConfig(dataRepository.useComposeAnimations()))

    /**
     * The instruction for the first page still to scan, once a collector asks (nothing without a
     * flow); it loops until the screen stops it.
     */
    internal val headerInstructions: Flow<VIZAnimationViewData> = flow {
        val flow = dataRepository.flow ?: return@flow
        val pageType = FlowPageTypes.resolvePageTypes(flow, dataRepository.internalDocumentTypes, dataRepository.lastPageType).first()
        emit(VIZAnimationViewData(flow.uiResources, -1, pageType, dataRepository.internalDocumentType))
    }

    class ScreenConfig(val useCompose: Boolean)
}
