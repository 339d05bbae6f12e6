/*
 * Target-fragment violation whose message reports reading the fragment's target request code.
 */
package unnamed

import androidx.fragment.app.Fragment

class GetTargetRequestCodeViolation(fragment: Fragment) :
    TargetFragmentViolation(fragment, "Attempting to get target request code from fragment $fragment")
