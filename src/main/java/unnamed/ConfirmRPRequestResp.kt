/*
 * Function object that returns a new list holding p1's elements followed by p2's.
 */
package unnamed

import kotlin.jvm.functions.Function2

// Concatenates two lists.
class ConfirmRPRequestResp : Function2<List<Any?>, List<Any?>, List<Any?>> {
    override fun invoke(p1: List<Any?>, p2: List<Any?>): List<Any?> {
        return p1 + p2
    }
}
