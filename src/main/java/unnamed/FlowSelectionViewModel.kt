package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.viewmodels.NavigableViewModel

public class FlowSelectionViewModel : NavigableViewModel() {
    @JvmField
    public val getIsFulillTotalRotateTransitionsEtc: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    @JvmField
    public val instructionsRepository: InstructionsRepository = ServiceLocator.getInstructionsRepository()

    @JvmField
    public val uiState: UiStateLiveData<DocumentSelectionUiState> = UiStateLiveData()

    init {
        val flow = this.getIsFulillTotalRotateTransitionsEtc.flow
        // With no flow set, uiState is never given a value, so observers receive nothing.
        if (flow != null) {
            // The document-type check runs first, so a flow implementing both interfaces gets the
            // document-type list.
            val listForUI = if (flow is DocumentTypeFlowInterface) {
                DocumentTypeListMapper.getListForUI(InternalDocumentType.fromDocumentTypes(flow.allowedDocumentTypes))
            } else if (flow is VIZOnlyOnePageFlowInterface) {
                DocumentTypeListMapper.getListForUI(InternalDocumentType.fromPageTypes(flow.allowedPageTypes))
            } else {
                // Only these two flow kinds have a selection list. Any other flow makes
                // construction fail.
                throw IllegalStateException(("Unexpected flow: " + flow::class.java.simpleName).toString())
            }
            uiState.setValue(DocumentSelectionUiState(listForUI, flow.getUIResources()))
        }
    }
}
