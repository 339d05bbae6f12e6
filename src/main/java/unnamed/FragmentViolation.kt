/*
 * Abstract RuntimeException that carries the fragment, exposed to Java as getFragment(), and a
 * message.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentViolation(@get:JvmName("getFragment") val fragment: Fragment, violationMessage: String) : RuntimeException(violationMessage)
