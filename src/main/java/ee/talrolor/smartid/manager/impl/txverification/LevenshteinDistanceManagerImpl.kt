/*
 * Computes the Levenshtein edit distance between two strings. Empty and equal inputs are answered
 * directly; every other pair goes to a two-row dynamic-programming routine in the companion
 * object. That routine keeps only the previous and current rows of the full matrix, so memory
 * grows with one string's length rather than with both lengths multiplied.
 */
package ee.talrolor.smartid.manager.impl.txverification

import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager

public class LevenshteinDistanceManagerImpl public constructor() :
  LevenshteinDistanceManager {

  override fun distance(s: String, t: String): Int {
    if (s.length == 0) {
      return t.length
    }

    if (t.length == 0) {
      return s.length
    }

    if (s == t) {
      return 0
    }

    // Passing t as the inner string sizes the rows by t.length + 1; edit distance is symmetric, so
    // the argument order does not change the value.
    return computeEditDistance(t, s);
  }

  private companion object {
    // Two-row Levenshtein distance; the rows are indexed by positions in `inner`
    private fun computeEditDistance(inner: String, outer: String): Int {
      val lenInner: Int = inner.length
      val lenOuter: Int = outer.length

      var prevRow: IntArray = IntArray(lenInner + 1)
      var currRow: IntArray = IntArray(lenInner + 1)
      var edits: IntArray
      var iX: Int
      var iY: Int
      var diagonal: Int
      var above: Int
      var left: Int

      iY = 0
      while (iY <= lenInner) {
        // Row zero is the cost of turning an empty prefix of outer into each prefix of inner: iY
        // insertions.
        prevRow[iY] = iY
        iY++
      }

      iX = 0
      while (iX < lenOuter) {
        // Column zero is the cost of deleting the first iX + 1 characters of outer.
        currRow[0] = iX + 1;

        iY = 0
        while (iY < lenInner) {
          if (outer[iX] == inner[iY]) {
            diagonal = prevRow[iY]
          } else {
            diagonal = prevRow[iY] + 1;
          }

          above = prevRow[iY + 1] + 1
          left = currRow[iY] + 1

          // The minimum of deletion, insertion and substitution or match; for "cat" and "cut" the
          // only mismatch costs 1.
          currRow[iY + 1] = above.coerceAtMost(left).coerceAtMost(diagonal)
          iY++
        }

        // Swapping makes prevRow hold the finished row, so the answer is read from prevRow after
        // the loop.
        edits = currRow
        currRow = prevRow
        prevRow = edits
        iX++;
      }

      return prevRow[lenInner];
    }
  }
}
