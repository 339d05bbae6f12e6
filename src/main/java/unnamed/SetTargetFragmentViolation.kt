/*
 * Target-fragment violation whose message records the target, request code and fragment, and which
 * keeps the target and code as private fields.
 */
package unnamed

import androidx.fragment.app.Fragment

class SetTargetFragmentViolation(
    fragment: Fragment,
    private val target: Fragment,
    private val requestCode: Int
) : TargetFragmentViolation(
    fragment,
    "Attempting to set target fragment $target with request code $requestCode for fragment $fragment"
)
