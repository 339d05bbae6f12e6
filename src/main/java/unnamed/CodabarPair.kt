/*
 * Joins two ElementChain values into one chain: fold, all and toString handle every element of
 * first before any of second, and equality and hash use both parts.
 */
package unnamed

class CodabarPair(val first:ElementChain, val second:ElementChain):ElementChain {
  /**
   * The fold result of first becomes the starting value for second, so second's elements see
   * everything folded from first.
   */
  override fun <R> fold(o:R, function:(R, ElementChain.Element) -> R):R = second.fold(first.fold(o, function), function)

  override fun all(function:(ElementChain.Element) -> Boolean):Boolean = first.all(function) && second.all(function)
  override fun equals(other:Any?):Boolean = other is CodabarPair && (first == other.first && second == other.second)
  override fun hashCode():Int = first.hashCode() + 31 * second.hashCode()
  override fun toString():String {
    return "[" + fold("") {prev, p -> if (prev.isEmpty()) "$p" else "$prev, $p"} + "]"
  }
}
