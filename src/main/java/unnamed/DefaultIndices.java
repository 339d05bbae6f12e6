/*
 * Returns a new array of the integers 1 through 7 on each call, so a caller may change it freely.
 */
package unnamed;

public final class DefaultIndices {
  public static int[] getDefaultIndices() {
    return new int[] {1, 2, 3, 4, 5, 6, 7};
  }
}
