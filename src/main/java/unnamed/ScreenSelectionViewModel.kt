/*
 * Holds screen-selection state for the ID reading flow. At construction it reads the current flow
 * from the data repository and fixes the flow mode and whether instructions and document selection
 * apply. The companion's updateFragmentState later picks the next screen class and publishes it
 * through stateHolder, which the view observes read-only as navigationState. Repositories come
 * from ServiceLocator when the view model is built.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.repositories.SessionRepository
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.viewmodels.NavigableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScreenSelectionViewModel : NavigableViewModel() {

    val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()
    val fragmentClassRepository: FragmentClassRepository = ServiceLocator.getFragmentClassRepository()
    val sessionRepository: SessionRepository = ServiceLocator.getSessionRepository()
    private val instructionsRepository: InstructionsRepository = ServiceLocator.getInstructionsRepository()

    /**
     * Mutable backing state; updateFragmentState replaces the whole FragmentState so collectors of
     * navigationState see a new value.
     */
    val stateHolder = MutableStateFlow(FragmentState())
    val navigationState = stateHolder.asStateFlow()

    /**
     * Set once in init; any flow that is not a VIZFlowInterface, including null, counts as NFC.
     */
    val flowType: FlowMode
    val showInstructions: Boolean
    val showDocumentSelection: Boolean

    companion object {
        // Picks the next VIZ screen for the current flow and publishes it, keeping the shown flag.
        @JvmStatic
        fun updateFragmentState(sc: ScreenSelectionViewModel) {
            val flow = sc.dataRepository.flow
            // Priority order: no flow gives null, then document selection, then the VIZ
            // instructions animation, then the plain VIZ screen.
            val newScreenClass = when {
                flow == null -> null
                flow is VIZFlowInterface && flow.shouldShowDocumentSelection() ->
                    sc.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.DOCUMENT_SELECTION)
                sc.instructionsRepository.shouldShowVizInstructions(
                    flow,
                    sc.dataRepository.internalDocumentType
                ) -> sc.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.VIZ_ANIMATION)
                else -> sc.fragmentClassRepository.getFragmentClass(ReflectionUtils.VIZ.VIZ)
            }
            // Carries the current isLoading value over, so only the target screen class changes.
            sc.stateHolder.value = FragmentState(sc.stateHolder.value.isLoading, newScreenClass)
        }
    }

    init {

        val flow = dataRepository.flow
        flowType = if (flow is VIZFlowInterface) {
            FlowMode.VIZ
        } else {
            FlowMode.NFC
        }

        // A null flow means no instructions in either mode.
        showInstructions = when (flowType) {
            FlowMode.VIZ -> {
                flow != null && instructionsRepository.shouldShowVizInstructions(
                    flow, dataRepository.internalDocumentType
                )
            }
            FlowMode.NFC -> {
                flow != null && instructionsRepository.shouldShowNfcInstructions(
                    flow, dataRepository.internalDocumentType
                )
            }
        }

        showDocumentSelection = when (flowType) {
            FlowMode.VIZ -> {
                // The cast holds because VIZ mode is chosen only when flow is a VIZFlowInterface.
                flow != null && (flow as VIZFlowInterface).shouldShowDocumentSelection()
            }
            FlowMode.NFC -> {
                // NFC flows never offer document selection.
                false
            }
        }

    }
}
