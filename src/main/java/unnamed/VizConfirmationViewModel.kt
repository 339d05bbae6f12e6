package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageTitle
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.utils.addDocumentImage
import com.pelmelin.mrz.utils.addFaceImage
import com.pelmelin.mrz.utils.addQrCodeImage
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R
import kotlinx.coroutines.launch

/**
 * The VIZ confirmation screen's model: the items of the page just captured (its images, as the
 * flow's confirmation settings ask), and the controller of the capture the user confirms or rejects.
 */
class VizConfirmationViewModel : NavigableViewModel() {

    @JvmField
    val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    private val navigationResolver = NavigationResolver(
        dataRepository,
        ServiceLocator.getFragmentClassRepository(),
        ServiceLocator.getInstructionsRepository(),
        ServiceLocator.getSessionRepository()
    )

    /** Loading while the next screen is resolved (which may commit the session). */
    val uiState = MutableLiveData(ProgressUiState(false))

    val resultItems = MutableLiveData<List<ResultPageItem>>(buildResultItems())

    val sessionController = SessionController()

    /** The capture of the page last scanned (lastPageType), front or back. */
    private fun shownCapture(): CaptureResult? {
        val result = dataRepository.vizResult ?: return null
        return listOfNotNull(result.frontCaptureResult, result.backCaptureResult)
            .firstOrNull { it.pageType == dataRepository.lastPageType }
    }

    private fun buildResultItems(): List<ResultPageItem> {
        val flow = dataRepository.flow as? VIZFlowInterface ?: return emptyList()
        val capture = shownCapture() ?: return emptyList()
        val uiResources = dataRepository.flow!!.uiResources
        val isFront = capture === dataRepository.vizResult?.frontCaptureResult
        val masked = dataRepository.flow!!.shouldMaskPersonalData()
        val items = ArrayList<Any>()
        items.add(ResultPageTitle(uiResources, R.string.readid_viz_confirmation_title))
        if (!masked) items.addDocumentImage(uiResources, capture, isFront)
        if (flow.vizConfirmationScreenConfiguration.shouldShowFaceImage()) items.addFaceImage(uiResources, capture, isFront)
        if (flow.vizConfirmationScreenConfiguration.shouldShowQRCodeImage() && !masked) items.addQrCodeImage(uiResources, capture, isFront)
        return items.filterIsInstance<ResultPageItem>().also { it.setBackgrounds() }
    }

    /** Hands out the session of the page on screen; clears it when the user rejects the page. */
    inner class SessionController {

        /** Null when no captured page is on screen. */
        fun getSession(): Session? = shownCapture()?.let { Session() }

        /**
         * Drops the page on screen: the page type goes back to the other side's (or none), and the
         * session to the state saved before the page was scanned.
         */
        fun clear() {
            val shown = shownCapture() ?: return
            val result = dataRepository.vizResult
            dataRepository.lastPageType = listOfNotNull(result?.frontCaptureResult, result?.backCaptureResult)
                .firstOrNull { it !== shown }?.pageType
            dataRepository.restoreSessionState()
        }

        internal fun handleAction(action: NavigationRequest) {
            navigateTo(action)
        }
    }

    /** The user's answer on the page on screen, and what follows from it. */
    inner class Session {
        private var isDataCorrect = false

        fun confirmDataAndDocument(isDataCorrect: Boolean) {
            this.isDataCorrect = isDataCorrect
        }

        /**
         * A rejected page is dropped and scanned again; a confirmed one leads to the screen the
         * flow has next (a session error offers to try this again).
         */
        internal suspend fun nextAction(): NavigationRequest? {
            if (!isDataCorrect) {
                sessionController.clear()
                return NavigationRequest.BackToFragment(VizScanFragment::class.java)
            }
            uiState.value = ProgressUiState(true)
            try {
                return navigationResolver.resolveNavigation(Screen.VIZ_CONFIRMATION) {
                    viewModelScope.launch { nextAction()?.let { sessionController.handleAction(it) } }
                }
            } finally {
                uiState.value = ProgressUiState(false)
            }
        }
    }
}
