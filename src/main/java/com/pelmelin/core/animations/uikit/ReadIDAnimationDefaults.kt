package com.pelmelin.core.animations.uikit

import unnamed.PredicatesObjectPredicate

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
     * The radius is 4% of the width before c, so a width of 100 gives c(4).
     */
    fun getDrivingLicenceCornerRadius_5rwHm24(width: Float): Float =
        PredicatesObjectPredicate.c(width * 0.04f)

    // Corner radii scale the document's real corner radius to the given width
    fun getTD1IdentityCardCornerRadius_5rwHm24(width: Float): Float {
        val cornerRadius = PredicatesObjectPredicate.c(TD1_DEFAULT_CORNER_RADIUS_MM)
        return PredicatesObjectPredicate.c(width / PredicatesObjectPredicate.c(TD1_DEFAULT_WIDTH_MM) * cornerRadius)
    }

    /**
     * All three formats share a 3.18 radius and differ only in reference width (85.60, 105, 125),
     * so at equal width the TD1 corner comes out largest.
     */
    fun getTD2IdentityCardCornerRadius_5rwHm24(width: Float): Float {
        val cornerRadius = PredicatesObjectPredicate.c(TD2_DEFAULT_CORNER_RADIUS_MM)
        return PredicatesObjectPredicate.c(width / PredicatesObjectPredicate.c(TD2_DEFAULT_WIDTH_MM) * cornerRadius)
    }

    fun getTD3PassportCornerRadius_5rwHm24(width: Float): Float {
        val cornerRadius = PredicatesObjectPredicate.c(TD3_DEFAULT_CORNER_RADIUS_MM)
        return PredicatesObjectPredicate.c(width / PredicatesObjectPredicate.c(TD3_DEFAULT_WIDTH_MM) * cornerRadius)
    }
}
