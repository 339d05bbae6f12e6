/*
 * Kotlin two-argument function capturing text, a modifier, an enabled switch, styling, flags and
 * defaults; invoke passes all six with the cast first argument to ReadIDTextKt.e.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.ReadIDTextKt;

import kotlin.jvm.functions.Function2;

public final class ReadIdTextRenderer implements Function2 {
    private CharSequence text;
    private ImageModifier modifier;
    private boolean enabled;
    private TextStyling styling;
    private int flags;
    private int defaults;

    public ReadIdTextRenderer(CharSequence text, ImageModifier modifier, boolean enabled, TextStyling styling, int flags, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.styling = styling;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A first argument of another type throws ClassCastException here; null passes the cast
        // and reaches ReadIDTextKt.e.
        MessagingStyleInformation information = (MessagingStyleInformation) first;
        Integer integer = (Integer) second;
        return ReadIDTextKt.e(this.text, this.modifier, this.enabled, this.styling, this.flags, this.defaults, information);
    }
}
