/*
 * Turns an optional family name, a weight and a style into an Android Typeface, with both public
 * entry points going through create. The default entry passes no family name. Normal slant with
 * normal weight and a null or empty name returns Typeface.DEFAULT directly. Any other combination
 * picks a base typeface and applies the weight and an italic flag through Typeface.create.
 */
package unnamed

import android.graphics.Typeface

internal class DefaultTypefaceFactory : TypefaceFactory {

    override fun createDefault(
            weight: FontWeightValue,
            style: Int,
    ): Typeface? {
        return create(
                null,
                weight,
                style
        )
    }

    override fun createNamed(
            family: FontFamilyName,
            weight: FontWeightValue,
            style: Int,
    ): Typeface? {
        return create(
                family.name(),
                weight,
                style
        )
    }

    private fun create(
            familyName: String?,
            weight: FontWeightValue,
            style: Int,
    ): Typeface? {
        if (FontSlant.matches(
                        style,
                        FontSlant.Companion.normal()
                ) && weight == FontWeightValue.Companion.normal() && (familyName == null || familyName.length == 0)) {
            return Typeface.DEFAULT
        }
        // Only null maps to DEFAULT here; an empty name that reaches this line is passed to
        // Typeface.create as is. A named family is loaded with style 0 so that weight and slant
        // come only from the next call.
        val base = if (familyName == null) Typeface.DEFAULT else Typeface.create(
                familyName,
                0
        )
        // The italic flag is true only when the style matches the italic slant; any other slant
        // value gives false.
        return Typeface.create(
                base,
                weight.weight(),
                FontSlant.matches(
                        style,
                        FontSlant.Companion.italic()
                )
        )
    }
}
