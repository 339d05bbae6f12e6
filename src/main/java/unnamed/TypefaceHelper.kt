/*
 * Thin wrapper over Typeface.create that applies a numeric weight and an italic flag to an
 * existing typeface.
 */
package unnamed

import android.graphics.Typeface

public object TypefaceHelper {

    public fun create(
            typeface: Typeface,
            weight: Int,
            italic: Boolean,
    ): Typeface {
        return Typeface.create(typeface, weight, italic)
    }
}
