/*
 * Serializable holder of three values whose toString prints just the values, for example (1, a,
 * true).
 */
package unnamed

import java.io.Serializable

data class BasePagerFragmentTabAdapter<out A, out B, out C>(

    val first: A,

    val second: B,

    val third: C,

) : Serializable {

    override fun toString(): String =

        "($first, $second, $third)"

}
