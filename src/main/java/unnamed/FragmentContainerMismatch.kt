package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Reported when a fragment is added to a container that is not a FragmentContainerView.
 */
class FragmentContainerMismatch(
    fragment: Fragment,
    private val container: ViewGroup
) : readUInt64List(
    fragment,
    "Attempting to add fragment $fragment to container $container which is not a " +
        "FragmentContainerView"
)
