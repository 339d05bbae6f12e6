/*
 * Resolves an integer from two-path entries kept by the setShouldShowNFCResult superclass, using
 * lookup to find a matching index for the same keys. lookupFirst reads path 0 and lookupSecond
 * path 1; both choose the index and entry by which of state and context are given, subtract
 * threshold from the index, and fall back to the path's last element when the result is past its
 * end.
 */
package unnamed;

import java.util.Vector;

public final class NFCWithAccessControlFlowInterface extends setShouldShowNFCResult {
    /**
     * Gives the index that, minus threshold, picks an element; it is queried with the same keys as
     * the entry.
     */
    private setExtendedLengthAPDUPreference lookup;

    public NFCWithAccessControlFlowInterface(int maxValue, int minValue, setExtendedLengthAPDUPreference lookupTable) {
        super(maxValue, minValue, (byte) 2);
        this.lookup = lookupTable;
    }

    // A value of -1 for state or context means that key is not given.
    public final int lookupFirst(int state, int context, int threshold) {
        Vector[] entry;
        int key, base;

        boolean hasState = state != -1;
        boolean hasContext = context != -1;

        // Both keys, only state, only context, or neither each select a matching pair of index and
        // entry calls, so the index and the entry always come from the same keying.
        if (hasState && hasContext) {
            key = (Integer) lookup.indexFor(state, context);
            entry = (Vector[]) entryFor(state, context);
        } else if (hasState) {
            key = (Integer) lookup.indexForFirst(state);
            entry = (Vector[]) entryForFirst(state);
        } else if (hasContext) {
            key = (Integer) lookup.indexForSecond(context);
            entry = (Vector[]) entryForSecond(context);
        } else {
            key = (Integer) lookup.defaultIndex();
            entry = (Vector[]) defaultEntry();
        }

        // Example: index 10 and threshold 7 give base 3; with a 2-element path that is past the
        // end, so the last element, at 1, is returned. base must not be negative and the path must
        // not be empty, or elementAt throws ArrayIndexOutOfBoundsException.
        base = key - threshold;
        Vector pathA = entry[0];
        if (pathA.size() > base) {
            return (Integer) pathA.elementAt(base);
        } else {
            return (Integer) pathA.elementAt(pathA.size() - 1);
        }
    }

    /**
     * Resolves exactly as lookupFirst does but reads path 1 of the entry instead of path 0.
     */
    public final int lookupSecond(int state, int context, int threshold) {
        Vector[] entry;
        int key, base;

        boolean hasState = state != -1;
        boolean hasContext = context != -1;

        if (hasState && hasContext) {
            key = (Integer) lookup.indexFor(state, context);
            entry = (Vector[]) entryFor(state, context);
        } else if (hasState) {
            key = (Integer) lookup.indexForFirst(state);
            entry = (Vector[]) entryForFirst(state);
        } else if (hasContext) {
            key = (Integer) lookup.indexForSecond(context);
            entry = (Vector[]) entryForSecond(context);
        } else {
            key = (Integer) lookup.defaultIndex();
            entry = (Vector[]) defaultEntry();
        }

        base = key - threshold;
        Vector pathB = entry[1];
        if (pathB.size() > base) {
            return (Integer) pathB.elementAt(base);
        } else {
            return (Integer) pathB.elementAt(pathB.size() - 1);
        }
    }
}
