/*
 * Stores integer pairs through the setShouldShowNFCResult superclass and, for each of the four
 * store calls, records the largest first and second values seen so far.
 */
package unnamed;

public final class NFCWithVIZFallbackFlowInterface extends setShouldShowNFCResult {

    /**
     * Both start at 0, so negative values never raise them.
     */
    public int maxFirst = 0;
    public int maxSecond = 0;

    public NFCWithVIZFallbackFlowInterface(int maxValue, int minValue) {
        super(maxValue, minValue, (byte) 2);
    }

    @Override
    public final void storeDefault(Object data) {
        // The superclass store runs first; if it throws, the maxima are left as they were.
        super.storeDefault(data);
        updateMax((Integer[]) data);
    }

    @Override
    public final void storeForFirst(int n, Object data) {
        super.storeForFirst(n, data);
        updateMax((Integer[]) data);
    }

    @Override
    public final void storeForSecond(int n, Object data) {
        super.storeForSecond(n, data);
        updateMax((Integer[]) data);
    }

    @Override
    public final void storeFor(int state, int n, Object data) {
        super.storeFor(state, n, data);
        updateMax((Integer[]) data);
    }

    // Tracks the largest first and second values stored so far.
    private void updateMax(Integer[] data) {
        // data must be an Integer[] of at least two elements; e.g. storing {3, 1} then {2, 5}
        // leaves maxFirst 3 and maxSecond 5.
        if (data[0] > maxFirst) {
            maxFirst = data[0];
        }
        if (data[1] > maxSecond) {
            maxSecond = data[1];
        }
    }

}
