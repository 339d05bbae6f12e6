/*
 * Target-fragment violation whose message reports reading the fragment's target fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class GetTargetFragmentViolation(fragment: Fragment) :
    TargetFragmentViolation(fragment, "Attempting to get target fragment from fragment $fragment")
