/*
 * Holds a mutable Int, and toString shows the value plus the identity hash in hex.
 */
package unnamed

class MutableInt(var value: Int = 0) {
  override fun toString(): String = "IntRef(element = $value)@" + Integer.toString(hashCode(), checkRadix(16))
}
