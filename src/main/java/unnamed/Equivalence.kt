/*
 * Builds a StaticLayout from LayoutParams through StaticLayout.Builder, copying each setting in
 * turn and applying newer options only on API levels that support them. It also reports whether a
 * built layout uses fallback line spacing, with the answer again chosen by API level.
 */
package unnamed

import android.os.Build
import android.text.StaticLayout

internal class Equivalence : LayoutFactory {

    override fun create(params: LayoutParams): StaticLayout {
        // The text range, paint and width are fixed when the builder is obtained; every other
        // setting is applied afterwards to that same builder.
        val layoutBuilder: StaticLayout.Builder = StaticLayout.Builder.obtain(
            params.text(),
            params.start(),
            params.end(),
            params.paint(),
            params.width()
        )
        with(layoutBuilder) {
            setTextDirection(params.textDirection())
            setAlignment(params.alignment())
            setMaxLines(params.maxLines())
            setEllipsize(params.ellipsize())
            setEllipsizedWidth(params.ellipsizedWidth())
            setLineSpacing(params.lineSpacingExtra(), params.lineSpacingMultiplier())
            setIncludePad(params.includePadding())
            setBreakStrategy(params.breakStrategy())
            setHyphenationFrequency(params.hyphenationFrequency())
            setIndents(params.leftIndents(), params.rightIndents())
            // On devices below O, justification is skipped and the text is laid out without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                EnumsStringConverter.setJustificationMode(this, params.justificationMode())
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and above, the fallback line spacing flag is applied through
                // LineBreakConfigurator; the P branch of isFallbackLineSpacing relies on the
                // caller passing the same flag.
                LineBreakConfigurator.setLineBreakConfig(this, params.useFallbackLineSpacing())
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Api33Helper.applyApi33(this, params.lineBreakStyle(), params.lineBreakWordStyle())
            }
        }
        return layoutBuilder.build()
    }

    /**
     * On API 33 and above the answer is read from the layout itself; on P through 32 it echoes
     * forceFallback; below P it is false, so SDK 27 returns false even when forceFallback is true.
     */
    override fun isFallbackLineSpacing(staticLayout: StaticLayout, forceFallback: Boolean): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Api33Helper.isApi33Fallback(staticLayout)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> forceFallback
            else -> false
        }
    }
}
