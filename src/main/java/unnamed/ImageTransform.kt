/*
 * Immutable holder for a scale, a pivot point and a ScaleType, exposed as plain Java fields.
 */
package unnamed

import android.widget.ImageView

class ImageTransform(
    @JvmField val scale: Float,
    @JvmField val pivotX: Float,
    @JvmField val pivotY: Float,
    @JvmField val scaleType: ImageView.ScaleType
)
