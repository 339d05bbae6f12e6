@file:JvmName("CreateTransactionForDynamicLinkV01Params")

package unnamed

import android.graphics.Rect

/**
 * Returns the given rect rotated by the given multiple of 90 degrees, mirrored around [center].
 * Any other rotation throws an [IllegalStateException].
 */
fun rotateRect(rect: Rect, degrees: Int, center: FloatPoint): Rect {
    // Kotlin's % keeps the sign, so 450 maps to 90 but -90 stays -90 and throws.
    return when (degrees % 360) {
        // Only center.y is used; center (50,50) and rect (10,20,30,40) give (60,10,80,30). toInt
        // truncates fractional results.
        90 -> Rect(
            (2 * center.y - rect.bottom).toInt(),
            rect.left,
            (2 * center.y - rect.top).toInt(),
            rect.right
        )

        270 -> Rect(
            rect.top,
            (2 * center.x - rect.right).toInt(),
            rect.bottom,
            (2 * center.x - rect.left).toInt()
        )

        180 -> Rect(
            (2 * center.x - rect.right).toInt(),
            (2 * center.y - rect.bottom).toInt(),
            (2 * center.x - rect.left).toInt(),
            (2 * center.y - rect.top).toInt()
        )

        0 -> rect
        else -> throw IllegalStateException("Invalid rotation degrees")
    }
}

/**
 * Transforms the four corners of the given rect with [resp].
 */
fun mapCorners(rect: Rect, resp: DoubleMatrix): RegisterDeviceResult {
    // Corner order is top-left, top-right, bottom-left, bottom-right.
    return with(rect) {
        RegisterDeviceResult(
            FloatPoint(left.toDouble(), top.toDouble()).transform(resp),
            FloatPoint(right.toDouble(), top.toDouble()).transform(resp),
            FloatPoint(left.toDouble(), bottom.toDouble()).transform(resp),
            FloatPoint(right.toDouble(), bottom.toDouble()).transform(resp)
        )
    }
}
