/*
 * Holds the state of a check box node: a colors object and a modifier of its own, plus the
 * checked, text, style and maxLines fields inherited from EmittableBase. copy() builds a new
 * instance around the same colors reference and carries each of those fields across, so the copy
 * starts out matching the original.
 */
package unnamed;

public final class EmittableCheckBox extends EmittableBase {

    public ColorScheme colors;

    public Modifier modifier;

    /**
     * Private, so instances are only created inside this class, as copy() does; the modifier
     * starts as Modifier.Companion until setModifier replaces it.
     */
    private EmittableCheckBox(ColorScheme colors) {
        this.colors = colors;
        this.modifier = Modifier.Companion;
    }

    @Override
    public Modifier getModifier() {
        return this.modifier;
    }

    @Override
    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    @Override
    public Emittable copy() {
        // The colors reference is handed straight to the constructor, so original and copy point
        // at the same ColorScheme object.
        EmittableCheckBox intrinsic = new EmittableCheckBox(this.colors);

        intrinsic.setModifier(this.getModifier());
        intrinsic.checked = this.checked;
        intrinsic.text = this.text;
        intrinsic.style = this.style;
        intrinsic.maxLines = this.maxLines;

        return intrinsic;
    }

    @Override
    public String toString() {
        return "EmittableCheckBox(modifier=" + getModifier() + ", checked=" + this.checked + ", text=" + this.text + ", style=" + this.style + ", colors=" + this.colors + ", maxLines=" + this.maxLines + ')';
    }
}
