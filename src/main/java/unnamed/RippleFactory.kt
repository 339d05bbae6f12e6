/*
 * Builds RippleDrawNode indications from fixed settings: an enabled flag, a radius, a duration and
 * an optional color source. Factories are compared by value, so two made with the same settings
 * count as equal.
 */
package unnamed

internal class RippleFactory private constructor(
    private val enabled: Boolean,
    private val radius: Float,
    private val durationMillis: Long,
    private val colors: RippleColorSource?
) : RippleIndicationFactory {

    constructor(enabled: Boolean, radius: Float, durationMillis: Long) : this(enabled, radius, durationMillis, null)

    /**
     * When no color source is set, a fallback whose value() returns durationMillis is passed in
     * its place.
     */
    override fun createRipple(interactionSource: InteractionEvents): DrawIndicationNode = RippleDrawNode(
        interactionSource,
        enabled,
        radius,
        colors ?: object : RippleColorSource {
            override fun value(): Long = durationMillis
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleFactory) return false

        if (enabled != other.enabled) return false
        if (!RadiusValues.areEqual(radius, other.radius)) return false
        if (colors != other.colors) return false
        return DurationValues.areEqual(durationMillis, other.durationMillis)
    }

    /**
     * Hashes the same four fields that equals compares, through the same RadiusValues and
     * DurationValues helpers, so equal factories hash alike.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + RadiusValues.hash(radius)
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + DurationValues.hash(durationMillis)
        return result
    }
}
