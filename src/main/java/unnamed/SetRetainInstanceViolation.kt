/*
 * Usage violation whose message reports setting retain instance on the given fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class SetRetainInstanceViolation(fragment: Fragment) : FragmentUsageViolation(fragment, "Attempting to set retain instance for fragment $fragment")
