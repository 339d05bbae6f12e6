/*
 * Null-checks the first length elements of an array and returns that same array.
 */
package unnamed;

public final class HwNetworkTool {
  static Object[] checkElementsNotNull(Object[] input, int length) {
    Object[] copy = input;
    for (int i = 0; i < length; i++) {
      if (copy[i] == null) {
        throw new NullPointerException("at index " + i);
      }
    }
    return copy;
  }

}
