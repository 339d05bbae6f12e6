/*
 * Wraps another interpolator and replays it mirrored in time around a fixed offset, with start and
 * end swapped. A frame time t is passed to the delegate as offsetNanos − t. interpolate also
 * negates each component of the delegate's result. getValueFromNanos returns the delegate's value
 * unchanged. The reported duration is always the offset.
 */
package unnamed;

final class OffsetInterpolator<V extends AnimationVector> implements VectorInterpolator<V> {
    private final VectorInterpolator<V> delegate;
    /**
     * Serves both as the reported duration and as the point that time is mirrored around.
     */
    private final long offsetNanos;

    public OffsetInterpolator(VectorInterpolator<V> delegate, long offsetNanos) {
        this.delegate = delegate;
        this.offsetNanos = offsetNanos;
    }

    @Override
    public final long getDurationNanos(V initialValue, V targetValue, V initialVelocityVector) {
        // All three vectors are ignored, and the delegate's own duration is never asked for.
        return this.offsetNanos;
    }

    @Override
    public final V interpolate(long frameTimeNanos, V startValue, V endValue, V velocityVector) {
        // For example, with offset 1000 and frame 200, the delegate is asked for time 800 running
        // from endValue toward startValue. Frame times beyond the offset give the delegate
        // negative times.
        V innerInterpolated = this.delegate.interpolate(this.offsetNanos - frameTimeNanos, endValue, startValue, velocityVector);
        // Only the four fixed-size vector types are negated, component by component; any other
        // AnimationVector subtype throws RuntimeException.
        if (innerInterpolated instanceof AnimationVector1D) {
            return (V) new AnimationVector1D(-((AnimationVector1D) innerInterpolated).getValue());
        }
        if (innerInterpolated instanceof AnimationVector2D) {
            AnimationVector2D vec2 = (AnimationVector2D) innerInterpolated;
            return (V) new AnimationVector2D(-vec2.getV1(), -vec2.getV2());
        }
        if (innerInterpolated instanceof AnimationVector3D) {
            AnimationVector3D vec3 = (AnimationVector3D) innerInterpolated;
            return (V) new AnimationVector3D(-vec3.getV1(), -vec3.getV2(), -vec3.getV3());
        }
        if (innerInterpolated instanceof AnimationVector4D) {
            AnimationVector4D vec4 = (AnimationVector4D) innerInterpolated;
            return (V) new AnimationVector4D(-vec4.getV1(), -vec4.getV2(), -vec4.getV3(), -vec4.getV4());
        }
        throw new RuntimeException("Unknown AnimationVector: " + innerInterpolated);
    }

    @Override
    public final V getValueFromNanos(long frameTimeNanos, V startValue, V endValue, V velocityVector) {
        // Same time mirroring and start/end swap as interpolate, but the result is not negated.
        return this.delegate.getValueFromNanos(this.offsetNanos - frameTimeNanos, endValue, startValue, velocityVector);
    }
}
