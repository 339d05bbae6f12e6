/*
 * Immutable stroke settings with value equality: width, miter, cap, join and an optional path
 * effect. equals compares width and miter first, then cap, join and pathEffect. hashCode folds the
 * same five fields in the same order with a multiplier of 31, so equal styles hash alike.
 */
package unnamed

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: LineCap = defaultCap,
    val join: LineJoin = defaultJoin,
    val pathEffect: PathEffectStyle? = null
) : DrawingStyle() {
    companion object {
        val defaultCap: LineCap = LineCap.Default
        private val defaultJoin: LineJoin = LineJoin.Default
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (width == other.width && miter == other.miter) {
            if (cap != other.cap) return false
            if (join != other.join) return false
            if (pathEffect != other.pathEffect) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // A null pathEffect contributes 0, matching equals, where two null effects are equal.
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is labelled "Stroke" rather than with the class name.
        return "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"
    }
}
