package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.manager.inter.LevenshteinDistanceManager;

import o.Preconditions;

public final class LevenshteinDistanceManagerImpl implements LevenshteinDistanceManager {

    private static int minimum(int a, int b, int c) {
        if (a > b) {
            a = b;
        }
        if (a > c) {
            return c;
        }
        return a;
    }

    // Cost of a deletion: the cell above plus one
    private static int previousCell(int[] row, int index) {
        return row[index + 1] + 1;
    }

    // Cost of an insertion: the cell to the left plus one
    private static int valueAt(int[] row, int index) {
        return row[index] + 1;
    }

    // Cost of a substitution: the diagonal cell plus one unless the characters match
    private static int diagonalCost(int[] row, int index, String s, int left, String t) {
        int cost = s.charAt(left) == t.charAt(index) ? 0 : 1;
        return row[index] + cost;
    }

    // Two-row dynamic programming over the characters of s (columns) and t (rows)
    private static int editDistance(String s, String t) {
        // Memory is two rows of one more than the first argument's length, so distance passes the
        // strings swapped and sizes the rows by t.
        int sLength = s.length();
        int tLength = t.length();
        int[] prev = new int[sLength + 1];
        int[] cur = new int[sLength + 1];
        for (int i = 0; i <= sLength; i++) {
            // Row zero: turning an empty prefix into i characters costs i edits.
            prev[i] = i;
        }
        for (int left = 0; left < tLength; left++) {
            cur[0] = left + 1;
            for (int index = 0; index < sLength; index++) {
                // Columns fill left to right, because the insertion cost reads cur[index], which
                // this same pass has just written.
                cur[index + 1] = minimum(previousCell(prev, index), valueAt(cur, index), diagonalCost(prev, index, t, left, s));
            }
            // After the swap prev holds the finished row, so the result is read from prev.
            int[] swap = prev;
            prev = cur;
            cur = swap;
        }
        return prev[sLength];
    }

    @Override
    public final int distance(String s, String t) {
        // A null argument fails here on length(). Example: "kitten" against "sitting" returns 3.
        if (s.length() == 0) {
            return t.length();
        }
        if (t.length() == 0) {
            return s.length();
        }
        if (Preconditions.isEqual((Object) s, (Object) t)) {
            return 0;
        }
        return editDistance(t, s);
    }
}
