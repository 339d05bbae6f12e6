/*
 * Abstract base for fragment usage violations that adds nothing to FragmentViolation.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentUsageViolation(fragment: Fragment, violationMessage: String) :
    FragmentViolation(fragment, violationMessage)
