/*
 * Models one side of a symbol as a straight line built from a rotation angle and a center offset,
 * and finds corners by intersecting two such lines. computeEdgeLine builds two points on the edge
 * and crosses them into a homogeneous line. transformPoint crosses two lines and divides by the
 * third component to return to image coordinates.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.sin

class EdgeTransform(private var orientation: Side, val angle: Double, val centerX: Int, val centerY: Int, val mirrored: Boolean) {
    /** Intersects this edge line with the edge line of [attestation]. */
    fun transformPoint(attestation: EdgeTransform, imageSize: Int, symbolSize: Int): Point {
        // Parallel edges give a third component of 0, so the division yields Infinity or NaN
        // rather than throwing.
        val cross = VectorMath.cross(computeEdgeLine(imageSize, symbolSize), attestation.computeEdgeLine(imageSize, symbolSize))
        return Point(cross[0] / cross[2], cross[1] / cross[2])
    }

    /** Returns the edge as a homogeneous line through two of its points. */
    private fun computeEdgeLine(imageSize: Int, symbolSize: Int): DoubleArray {
        val edge = when (orientation) {
            Side.TOP, Side.BOTTOM -> Axis.VERTICAL
            Side.LEFT, Side.RIGHT -> Axis.HORIZONTAL
        }

        var angle = angle
        if (edge == Axis.HORIZONTAL) {
            angle += 90.0
        }

        val theta = angle * 3.14159265358979323846 / 180.0
        val sinTheta = sin(theta)
        val cosTheta = cos(theta)

        // Horizontal edges fix y at 0 and symbolSize and solve for x. Vertical edges fix x at 0
        // and imageSize and solve for y. For example, an angle of 90 on TOP makes the shift nearly
        // 0, so both points sit at y equal to centerY.
        val (x1, y1, x2, y2) = when (when (orientation) {
            Side.TOP, Side.BOTTOM -> Axis.VERTICAL
            Side.LEFT, Side.RIGHT -> Axis.HORIZONTAL
        }) {
            Axis.HORIZONTAL -> {
                val offsetX = if (orientation == Side.RIGHT) imageSize / 2.0 - 1.0 else 0.0
                val shift = symbolSize / 2.0 * sinTheta
                doubleArrayOf(
                        (centerX + shift) / cosTheta + offsetX, 0.0,
                        (centerX - shift) / cosTheta + offsetX, symbolSize.toDouble())
            }
            Axis.VERTICAL -> {
                val offsetY = if (orientation == Side.BOTTOM) symbolSize / 2.0 - 1.0 else 0.0
                val shift = imageSize / 2.0 * cosTheta
                doubleArrayOf(
                        0.0, (centerY + shift) / sinTheta + offsetY,
                        imageSize.toDouble(), (centerY - shift) / sinTheta + offsetY)
            }
        }

        return VectorMath.cross(
                doubleArrayOf(x1, y1, 1.0), doubleArrayOf(x2, y2, 1.0)
        )
    }
}
