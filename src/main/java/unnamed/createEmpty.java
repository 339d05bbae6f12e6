/*
 * Static helpers that build platform WindowInsetsAnimation, WindowInsetsAnimation.Bounds and
 * WindowInsets.Builder objects straight from their arguments, and set EditorInfo.contentMimeTypes;
 * noOp has an empty body.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;

public final class createEmpty
{
    public static WindowInsetsAnimation newInsetsAnimation(final int typeMask, final Interpolator interpolator, final long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
    
    public static WindowInsetsAnimation.Bounds newInsetsBounds(final Insets insets, final Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
    
    public static WindowInsets.Builder newWindowInsetsBuilder(final WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
    
    public static void noOp() {
    }
    
    public static void setContentMimeTypes(final EditorInfo editorInfo, final String[] contentMimeTypes) {
        // Stores the array reference itself, so later changes to the passed array show through
        // editorInfo.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
