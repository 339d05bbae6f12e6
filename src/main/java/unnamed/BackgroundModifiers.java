package unnamed;

import androidx.compose.foundation.BackgroundElement;

/**
 * Appends a BackgroundElement to a UiModifier chain at full opacity, either with a solid color and
 * a given shape or with a brush and the default shape.
 */
public final class BackgroundModifiers {
    public static final UiModifier applyBackground(UiModifier modifier, final long backgroundColor, BackgroundShape shape) {
        InfoFunctions.init();
        return modifier.then((UiModifier)new BackgroundElement(backgroundColor, null, 1.0f, shape, InfoFunctions.defaultFunction(), 2, null));
    }

    public static UiModifier applyBackgroundTint(UiModifier modifier, BackgroundBrush brush) {
        BackgroundShape shape = Shapes.defaultShape();
        // InfoFunctions.init runs before defaultFunction is read, as in applyBackground.
        InfoFunctions.init();
        return modifier.then((UiModifier)new BackgroundElement(0L, brush, 1.0f, shape, InfoFunctions.defaultFunction(), 1, null));
    }
}
