/*
 * Builds the document-selection screen state once, during construction, from the flow held in the
 * shared data repository. The flow's allowed document or page types become internal types, are
 * grouped into buttons by DocumentTypeMapper, and are posted to uiState together with the flow's
 * UI resources. With no flow, uiState stays without a value, and a flow of any other kind makes
 * construction throw.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import androidx.lifecycle.MutableLiveData
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.viewmodels.NavigableViewModel

public class DocumentSelectionViewModel : NavigableViewModel() {
    @JvmField
    public val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    @JvmField
    public val instructionsRepository: InstructionsRepository = ServiceLocator.getInstructionsRepository()

    @JvmField
    public val uiState: MutableLiveData<Buttons> = MutableLiveData()

    init {
        val flow = this.dataRepository.flow
        if (flow != null) {
            // A flow that implements both interfaces is treated as a document-type flow, because
            // this check runs first.
            val listForUI = if (flow is DocumentTypeFlowInterface) {
                DocumentTypeMapper.groupDocumentTypes(InternalDocumentType.fromDocumentTypes(flow.allowedDocumentTypes))
            } else if (flow is VIZOnlyOnePageFlowInterface) {
                DocumentTypeMapper.groupDocumentTypes(InternalDocumentType.fromPageTypes(flow.allowedPageTypes))
            } else {
                throw IllegalStateException(("Unexpected flow: " + flow::class.java.simpleName).toString())
            }
            // LiveData.setValue must run on the main thread, so this view model has to be created
            // there.
            uiState.setValue(Buttons(listForUI, flow.uiResources))
        }
    }

    /** The document buttons of the screen, with the flow's colours and texts. */
    public class Buttons(public val items: List<Button>, public val uiResources: UIResources)

    /** One button: its view id, its text and the document types it stands for, in the order they came. */
    public class Button(public val id: Int, public val text: Int) {
        public val internalDocumentTypes: MutableList<InternalDocumentType> = mutableListOf()
    }
}
