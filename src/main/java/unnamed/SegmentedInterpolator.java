/*
 * Chains interpolators along one timeline, each starting at a given nanosecond offset. For a play
 * time, findSegment picks a segment, and the value or interpolation is delegated with the time
 * made relative to that segment's start. The total duration is the start time of the segment from
 * CollectionsKt.o plus that segment's own duration. Choosing the right segment relies on start
 * times being listed in ascending order.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

final class SegmentedInterpolator<V extends AnimationVector> implements VectorInterpolator<V> {
    /**
     * Pairs of start time and interpolator, stored as the same list that was passed in, through an
     * unchecked cast.
     */
    private final List<Pair<Long, VectorInterpolator<V>>> segments;

    public SegmentedInterpolator(List<? extends Pair<Long, ? extends VectorInterpolator<V>>> segments) {
        this.segments = (List<Pair<Long, VectorInterpolator<V>>>) (List) segments;
    }

    // Last segment starting at or before the given time, or the first segment if none does
    private final Pair<Long, VectorInterpolator<V>> findSegment(long playTimeNanos) {
        List<Pair<Long, VectorInterpolator<V>>> segments = this.segments;
        // Starting at size walks the list backward. With starts 0 and 500, time 700 stops at 500,
        // while time 300 passes 500 and stops at 0.
        ListIterator<Pair<Long, VectorInterpolator<V>>> listIterator = segments.listIterator(segments.size());
        Pair<Long, VectorInterpolator<V>> last;
        do {
            if (!listIterator.hasPrevious()) {
                // Reached when every start exceeds the play time, such as time −10 with starts 0
                // and 500. With an empty list, the fallback to CollectionsKt.first throws
                // NoSuchElementException.
                last = null;
                break;
            }
            last = listIterator.previous();
        } while (((Number) last.component1()).longValue() > playTimeNanos);
        Pair<Long, VectorInterpolator<V>> pair = last;
        return pair != null ? pair : CollectionsKt.first(this.segments);
    }

    @Override
    public final long getDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        Pair<Long, VectorInterpolator<V>> lastSegment = CollectionsKt.o(this.segments);
        // For example, a segment starting at 500 whose interpolator lasts 300 gives a duration of
        // 800.
        return ((Number) lastSegment.component1()).longValue() + lastSegment.component2().getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V getValueFromNanos(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        Pair<Long, VectorInterpolator<V>> segment = findSegment(playTimeNanos);
        long startTime = ((Number) segment.component1()).longValue();
        VectorInterpolator<V> interpolator = (VectorInterpolator<V>) segment.component2();
        // With start 500, play time 700 reaches the segment as 200. A fallback first segment can
        // receive a negative local time.
        return (V) interpolator.getValueFromNanos(playTimeNanos - startTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final V interpolate(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        Pair<Long, VectorInterpolator<V>> segment = findSegment(playTimeNanos);
        long startTime = ((Number) segment.component1()).longValue();
        VectorInterpolator<V> interpolator = (VectorInterpolator<V>) segment.component2();
        return (V) interpolator.interpolate(playTimeNanos - startTime, initialValue, targetValue, initialVelocity);
    }
}
