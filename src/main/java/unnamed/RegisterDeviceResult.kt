/*
 * Represents a four-cornered region by its corner points and derives geometry from them.
 * scaleFromCenter finds a center from triangle centroids and returns a new scaled copy.
 * computeAspectRatio shifts the corners into a canvas-centered frame and solves for a side-length
 * ratio from their perspective shape. containsPoint checks the two triangles on either side of the
 * rightTop–leftBottom diagonal. The companion's traceLine walks integer pixels between two points
 * and sums a callback's results.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class RegisterDeviceResult(@JvmField val leftTop: FloatPoint, @JvmField val rightTop: FloatPoint, @JvmField val leftBottom: FloatPoint, @JvmField val rightBottom: FloatPoint) {
    override fun toString(): String = "Quadrilateral{ leftTop=$leftTop , rightTop=$rightTop, leftBottom=$leftBottom, rightBottom=$rightBottom}"


    /**
     * Joins the centroids of triangles (leftTop, rightTop, leftBottom) and (rightTop, rightBottom,
     * leftBottom), does the same for the other diagonal split, and intersects the two lines. For
     * corners (0,0), (2,0), (0,2), (2,2) the lines run (2/3,2/3)→(4/3,4/3) and
     * (4/3,2/3)→(2/3,4/3), meeting at (1,1).
     */
    fun scaleFromCenter(by: Float): RegisterDeviceResult {
        val centroid1 = (leftTop.x + rightTop.x + leftBottom.x) / 3f
        val centroid2 = (leftTop.y + rightTop.y + leftBottom.y) / 3f
        val centroid3 = (rightTop.x + rightBottom.x + leftBottom.x) / 3f
        val centroid4 = (rightTop.y + rightBottom.y + leftBottom.y) / 3f
        val centroid5 = (leftTop.x + rightTop.x + rightBottom.x) / 3f
        val centroid6 = (leftTop.y + rightTop.y + rightBottom.y) / 3f
        val centroid7 = (leftTop.x + rightBottom.x + leftBottom.x) / 3f
        val centroid8 = (leftTop.y + rightBottom.y + leftBottom.y) / 3f
        val det1 = centroid1 * centroid4 - centroid2 * centroid3
        val det2 = centroid5 * centroid8 - centroid6 * centroid7
        val dx1 = centroid1 - centroid3
        val dx2 = centroid5 - centroid7
        val dy1 = centroid2 - centroid4
        val dy2 = centroid6 - centroid8
        // Center: intersection of the lines joining the centroids of opposite triangles
        val centroid = (dx1 * dy2 - dy1 * dx2).takeIf { it != 0f }?.let {
            val x = (dx2 * det1 - dx1 * det2) / it
            val y = (det1 * dy2 - det2 * dy1) / it
            if (x.isInfinite() || y.isInfinite()) null else FloatPoint(x, y)
        } ?: FloatPoint(0.0, 0.0)

        val newLeftTop = leftTop.scaleFrom(centroid, by)
        val newRightTop = rightTop.scaleFrom(centroid, by)
        val newLeftBottom = leftBottom.scaleFrom(centroid, by)
        val newRightBottom = rightBottom.scaleFrom(centroid, by)
        return RegisterDeviceResult(newLeftTop, newRightTop, newLeftBottom, newRightBottom)
    }

    /**
     * Corners go out as x,y pairs in perimeter order leftTop, rightTop, rightBottom, leftBottom,
     * which is not the constructor's order.
     */
    fun toFloatArray(): FloatArray = floatArrayOf(
            leftTop.x.toFloat(), leftTop.y.toFloat(),
            rightTop.x.toFloat(), rightTop.y.toFloat(),
            rightBottom.x.toFloat(), rightBottom.y.toFloat(),
            leftBottom.x.toFloat(), leftBottom.y.toFloat())

    fun computeAspectRatio(canvasWidth: Int, canvasHeight: Int): Double {
        val translateByX = -(canvasWidth / 2f)
        val translateByY = -(canvasHeight / 2f)
        val aX = leftTop.x + translateByX
        val aY = leftTop.y + translateByY
        val bX = rightTop.x + translateByX
        val bY = rightTop.y + translateByY
        val cX = leftBottom.x + translateByX
        val cY = leftBottom.y + translateByY
        val dX = rightBottom.x + translateByX
        val dY = rightBottom.y + translateByY
        // Corners are shifted so the canvas center becomes the origin, then held as homogeneous
        // (x, y, 1) vectors: originalHeight holds leftTop, originalWidth rightTop, screenLeft
        // leftBottom, screenTop rightBottom.
        val originalHeight = doubleArrayOf(aX.toDouble(), aY.toDouble(), 1.0)
        val originalWidth = doubleArrayOf(bX.toDouble(), bY.toDouble(), 1.0)
        val screenLeft = doubleArrayOf(cX.toDouble(), cY.toDouble(), 1.0)
        val screenTop = doubleArrayOf(dX.toDouble(), dY.toDouble(), 1.0)
        // Each ratio divides two triple products (cross, then dot) of these vectors; they scale
        // rightTop's and leftBottom's vectors below.
        val ratioX = (dot(cross(originalHeight, screenTop), screenLeft)
                / dot(cross(originalWidth, screenTop), screenLeft))
        val ratioY = (dot(cross(originalHeight, screenTop), originalWidth)
                / dot(cross(screenLeft, screenTop), originalWidth))
        val eps = 1e-4
        // A ratio within 1e-4 of 1 skips the solve and returns top-edge length over left-edge
        // length; leftTop (0,0), rightTop (4,0), leftBottom (0,2) give 4 / 2 = 2.0.
        if (abs(ratioX - 1.0) < eps || abs(ratioY - 1.0) < eps) {
            val bDistX = (rightTop.x - leftTop.x).toDouble().pow(2)
            val bDistY = (rightTop.y - leftTop.y).toDouble().pow(2)
            val aDist = sqrt(bDistX + bDistY)
            val cDistX = (leftBottom.x - leftTop.x).toDouble().pow(2)
            val cDistY = (leftBottom.y - leftTop.y).toDouble().pow(2)
            val cDist = sqrt(cDistX + cDistY)
            return aDist / cDist
        }
        // These loops overwrite originalWidth with ratioX·originalWidth − originalHeight and
        // screenLeft with ratioY·screenLeft − originalHeight; multiplying must come before
        // subtracting, and originalHeight is left untouched.
        for (i in 0..2) {
            originalWidth[i] *= ratioX
        }
        for (i in 0..2) {
            originalWidth[i] -= originalHeight[i]
        }
        for (i in 0..2) {
            screenLeft[i] *= ratioY
        }
        for (i in 0..2) {
            screenLeft[i] -= originalHeight[i]
        }
        // fi is minus the dot product of the two rewritten vectors' x,y parts, divided by the
        // product of their third parts; √|fi| then fills S = diag(√|fi|, √|fi|, 1).
        val denum = originalWidth[2] * screenLeft[2]
        val fi = (-1.0 / denum) * ((originalWidth[0] * screenLeft[0]) + originalWidth[1] * screenLeft[1])
        val matrixS = arrayOf(doubleArrayOf(sqrt(abs(fi)), 0.0, 0.0), doubleArrayOf(0.0, sqrt(abs(fi)), 0.0), doubleArrayOf(0.0, 0.0, 1.0))
        val st = doubleArrayOf(
                matrixS[0][0], matrixS[1][0], matrixS[2][0],
                matrixS[0][1], matrixS[1][1], matrixS[2][1],
                matrixS[0][2], matrixS[1][2], matrixS[2][2]
        )
        val matrixSTransp = Matrix(3, 3, st)
        val matrixA = MatrixFactory.fromRows(originalWidth)
        val matrixB = MatrixFactory.fromRows(screenLeft)
        val matrixAtTransp = MatrixFactory.fromColumns(originalWidth)
        val matrixBtTransp = MatrixFactory.fromColumns(screenLeft)
        val matrixSInv = matrixSTransp.inverse()
        val matrixSTranspInv = matrixSTransp.transpose().inverse()
        // requireNotNull throws IllegalArgumentException if either inverse comes back null.
        requireNotNull(matrixSInv) { "Expected matrix mAInv to be non-null." }
        requireNotNull(matrixSTranspInv) { "Expected matrix mATranspInv to be non-null." }
        // Each chain places one rewritten vector around the inverses of S's transpose and of S;
        // the result is the square root of the quotient of their first entries.
        val matrixRatio1 = matrixAtTransp
                .multiply(matrixSTranspInv)
                .multiply(matrixSInv)
                .multiply(matrixA)
        val matrixRatio2 = matrixBtTransp
                .multiply(matrixSTranspInv)
                .multiply(matrixSInv)
                .multiply(matrixB)
        return sqrt(matrixRatio1.data[0] / matrixRatio2.data[0])
    }

    /**
     * Tests whether [point] lies in the triangle formed by [leftTop], [rightTop] and [leftBottom]
     * or in the triangle formed by [rightTop], [rightBottom] and [leftBottom]
     */
    fun containsPoint(point: FloatPoint): Boolean {
        // Twice the signed area of triangle p0, p1, p2; its sign tells which side of the line
        // through p1 and p2 the point p0 lies on.
        fun orientation(p0: FloatPoint, p1: FloatPoint, p2: FloatPoint): Float =
                (p0.x - p2.x) * (p1.y - p2.y) - (p1.x - p2.x) * (p0.y - p2.y)

        val d1: Float = orientation(point, leftTop, rightTop)
        val d2: Float = orientation(point, rightTop, leftBottom)
        val d3: Float = orientation(point, leftBottom, leftTop)

        // A point is inside when the three signs never disagree; zeros are ignored, so edge points
        // count as inside and either corner winding works.
        val has_neg = d1 < 0 || d2 < 0 || d3 < 0
        val has_pos = d1 > 0 || d2 > 0 || d3 > 0
        val hasFirstSide = !(has_neg && has_pos)

        val d4: Float = orientation(point, rightTop, rightBottom)
        val d5: Float = orientation(point, rightBottom, leftBottom)
        val d6: Float = orientation(point, leftBottom, rightTop)
        val has_neg2 = d4 < 0 || d5 < 0 || d6 < 0
        val has_pos2 = d4 > 0 || d5 > 0 || d6 > 0
        val hasSecondSide = !(has_neg2 && has_pos2)

        // Union of both triangles: for the (0,0), (2,0), (0,2), (2,2) square, (1.5,1.5) gives
        // mixed signs 3 and −2 first, but 1, 1, 2 second, so true.
        return hasFirstSide || hasSecondSide
    }

    companion object {
        /**
         * Bresenham's line algorithm for tracing the ray between two points on the canvas,
         * summing the results of [fold] for every visited pixel
         */
        @JvmStatic
        fun traceLine(from: FloatPoint, to: FloatPoint, fold: (Int, Int) -> IntPoint): IntPoint {
            val result = IntPoint(0, 0)
            // toInt truncates toward zero, so -0.5 and 0.5 both land on pixel 0.
            var x0 = from.x.toInt()
            var y0 = from.y.toInt()
            val x1 = to.x.toInt()
            val y1 = to.y.toInt()

            val dx = abs(x1 - x0)
            val dy = abs(y1 - y0)
            val sx = if (x0 < x1) 1 else -1
            val sy = if (y0 < y1) 1 else -1
            var err = dx - dy

            while (true) {
                val point = fold(x0, y0)
                result.x += point.x
                result.y += point.y
                // The exit check comes after fold, so both endpoints are visited, and equal
                // endpoints give exactly one fold call.
                if (x0 == x1 && y0 == y1) break
                val e2 = 2 * err
                // Both branches can run in one pass, giving a diagonal step; from (0,0) to (2,1),
                // dx=2, dy=1 and err=1, so it visits (0,0), (1,1), (2,1).
                if (e2 >= -dy) {
                    err -= dy
                    x0 += sx
                }
                if (e2 <= dx) {
                    err += dx
                    y0 += sy
                }
            }
            return result
        }

    }
}
