package unnamed

import android.widget.LinearLayout

/**
 * View binding of the layout readid_fragment_document_selection (DocumentSelectionFragment): its root and the
 * container of the document buttons.
 */
class DocumentSelectionBindings(
    val root: LinearLayout,
    val buttonContainer: LinearLayout
)
