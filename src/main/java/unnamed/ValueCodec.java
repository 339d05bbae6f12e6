/*
 * Declares how children are measured, arranged and positioned along a primary and a secondary
 * axis, and how size bounds are packed into a long.
 */
package unnamed;

public interface ValueCodec {
    PlacementResult arrange(MeasuredChild[] children, MeasuringScope scope, int[] positions, int from, int to, int size);

    int primarySize(MeasuredChild child);

    int secondarySize(MeasuredChild child);

    void fillPositions(int total, int[] sizes, int[] positions, MeasuringScope scope);

    long encode(int minPrimary, int minSecondary, int maxPrimary, int maxSecondary, boolean prioritized);

    /**
     * Encodes with minPrimary set to 0 and prioritized set to false, passing the remaining bounds
     * unchanged.
     */
    static long encodeDefault(ValueCodec codec, int minSecondary, int maxPrimary, int maxSecondary) {
        return codec.encode(0, minSecondary, maxPrimary, maxSecondary, false);
    }
}
