/*
 * Violation whose message reports nesting a fragment in a parent's view through a container ID
 * without the parent's childFragmentManager.
 */
package unnamed

import androidx.fragment.app.Fragment

class NestFragmentViolation(
    fragment: Fragment,
    private val target: Fragment,
    private val containerId: Int
) : FragmentViolation(
    fragment,
    "Attempting to nest fragment $fragment within the view of parent fragment $target via " + "container with ID $containerId without using parent's childFragmentManager"
)
