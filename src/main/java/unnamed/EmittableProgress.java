/*
 * UI node for a circular progress indicator holding a modifier and a colour, with the colour taken
 * from ProgressDefaults at construction.
 */
package unnamed;

public final class EmittableProgress implements UiNode {
    public ElementModifier modifier = (ElementModifier) ElementModifier.INSTANCE;
    public ColorSource color;

    public EmittableProgress() {
        ProgressDefaults defaults = ProgressDefaults.INSTANCE;

        this.color = defaults.indicatorColor();
    }

    @Override
    public final ElementModifier getModifier() {
        return this.modifier;
    }

    @Override
    public final void setModifier(ElementModifier newModifier) {
        this.modifier = newModifier;
    }

    /**
     * The copy shares this node's modifier and colour objects rather than duplicating them.
     */
    @Override
    public final UiNode copy() {
        EmittableProgress copy = new EmittableProgress();
        copy.modifier = this.modifier;
        copy.color = this.color;
        return copy;
    }

    @Override
    public final String toString() {
        return "EmittableCircularProgressIndicator(modifier=" + this.modifier + ", color=" + this.color + ')';
    }
}
