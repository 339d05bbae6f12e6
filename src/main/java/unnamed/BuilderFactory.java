/*
 * Static helpers that each return a new Android framework builder seeded with the given argument.
 * They cover typefaces with custom fallback, fonts, font families, precomputed-text parameters,
 * content info and window insets. init and reset have empty bodies, so no state is kept and the
 * helpers may be called in any order.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.ContentInfo;
import android.view.WindowInsets;

public final class BuilderFactory {

    public static void init() {}

    public static void reset() {}

    /**
     * Each call creates a separate builder that the caller owns, so no two callers share builder
     * state.
     */
    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
