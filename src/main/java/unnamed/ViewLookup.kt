package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The view bindings' lookup: a view of a layout by its id, searched in the children of a root view
 * (not in the root itself).
 */
object ViewLookup {

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
