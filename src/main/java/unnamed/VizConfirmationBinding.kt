package unnamed

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of the layout readid_fragment_viz_confirmation (VizConfirmationFragment): its root and the
 * list of the captured page's result items.
 */
class VizConfirmationBinding(
    val root: RelativeLayout,
    val recyclerView: RecyclerView
)
