/*
 * Singleton holding the natural logarithm of 2 as a Java static field.
 */
package unnamed

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

object ResultPageImage {
    @JvmField
    val LN2 = ln(2.0)

    init {
        sqrt(sqrt(1.0.ulp))
    }
}
