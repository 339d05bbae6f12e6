package com.pelmelin.core.animations.uikit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * Constants and helper functions for ReadID animations
 */
object ReadIDAnimationDefaults {
    /**
     * A magic number for phone screen ratio, long side / short side.
     */
    const val PHONE_SCREEN_RATIO_2_1 = 2f
    /**
     * Ratios are short side over long side, the inverse of the phone ratio above; for example TD1
     * 0.6306075 = 53.98 / 85.60 and TD2 0.7047619 = 74 / 105.
     */
    const val PASSPORT_ASPECT_RATIO = 44f / 62.5f
    const val TD1_ASPECT_RATIO = 0.6306075f
    const val TD2_ASPECT_RATIO = 0.7047619f
    const val DRIVING_LICENCE_ASPECT_RATIO = 0.631f
    const val EU_FLAG_ASPECT_RATIO = 2f / 3f

    const val TD1_DEFAULT_WIDTH_MM = 85.60f
    const val TD1_DEFAULT_CORNER_RADIUS_MM = 3.18f

    const val TD2_DEFAULT_WIDTH_MM = 105f
    const val TD2_DEFAULT_CORNER_RADIUS_MM = 3.18f

    const val TD3_DEFAULT_WIDTH_MM = 125f
    const val TD3_DEFAULT_CORNER_RADIUS_MM = 3.18f

    /**
     * The radius is 4% of the width, so a width of 100.dp gives 4.dp.
     */
    fun getDrivingLicenceCornerRadius(width: Dp): Dp =
        width * 0.04f

    // Corner radii scale the document's real corner radius to the given width
    fun getTD1IdentityCardCornerRadius(width: Dp): Dp {
        val cornerRadius = TD1_DEFAULT_CORNER_RADIUS_MM.dp
        return width / TD1_DEFAULT_WIDTH_MM.dp * cornerRadius
    }

    /**
     * All three formats share a 3.18 radius and differ only in reference width (85.60, 105, 125),
     * so at equal width the TD1 corner comes out largest.
     */
    fun getTD2IdentityCardCornerRadius(width: Dp): Dp {
        val cornerRadius = TD2_DEFAULT_CORNER_RADIUS_MM.dp
        return width / TD2_DEFAULT_WIDTH_MM.dp * cornerRadius
    }

    fun getTD3PassportCornerRadius(width: Dp): Dp {
        val cornerRadius = TD3_DEFAULT_CORNER_RADIUS_MM.dp
        return width / TD3_DEFAULT_WIDTH_MM.dp * cornerRadius
    }
}
