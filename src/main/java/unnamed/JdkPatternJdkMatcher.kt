/*
 * Turns a TypefaceRequest into a TypefaceResult according to the kind of font family. No family or
 * a FunctionalEquivalence resolves from weight and style alone, and a NamedFontFamily also passes
 * the family. A LoadedFontFamily returns its platform typeface, and any other family yields null.
 */
package unnamed

import android.os.Build

class JdkPatternJdkMatcher : FunctionsFunctionComposition {
    /**
     * Joiner is used from API level 28 up, and LegacyTypefaceFactory below it.
     */
    private val typefaceFactory: TypefaceFactory = if (Build.VERSION.SDK_INT >= 28) {
        Joiner()
    } else {
        LegacyTypefaceFactory()
    }

    override fun resolve(request: TypefaceRequest): TypefaceResult? {
        val fontFamily = request.fontFamily()
        val typeface = if (fontFamily == null || fontFamily is FunctionalEquivalence) {
            typefaceFactory.resolve(request.fontWeight(), request.fontStyle())
        } else if (fontFamily is NamedFontFamily) {
            typefaceFactory.resolve(request.fontFamily() as NamedFontFamily, request.fontWeight(), request.fontStyle())
        } else if (fontFamily is LoadedFontFamily) {
            val platformTypeface = (request.fontFamily() as LoadedFontFamily).typeface() as AndroidTypeface
            request.fontWeight()
            request.fontStyle()
            request.fontSynthesis()
            platformTypeface.nativeTypeface()
        } else {
            return null
        }

        return TypefaceResult.Resolved(typeface)
    }
}
