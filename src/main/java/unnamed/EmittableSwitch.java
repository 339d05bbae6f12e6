/*
 * Holds the state of a switch node: a colors value of type ByteString and a modifier of its own,
 * plus the checked, text, style and maxLines fields inherited from EmittableBase. copy() creates a
 * new instance around the same colors reference and copies the remaining fields across.
 */
package unnamed;

public final class EmittableSwitch extends EmittableBase {

    public ByteString colors;

    public Modifier modifier;

    /**
     * Private constructor; the modifier starts as Modifier.Companion.
     */
    private EmittableSwitch(ByteString colors) {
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
        EmittableSwitch intrinsic = new EmittableSwitch(this.colors);

        intrinsic.setModifier(getModifier());
        intrinsic.checked = this.checked;
        intrinsic.text = this.text;
        intrinsic.style = this.style;
        intrinsic.maxLines = this.maxLines;

        return intrinsic;
    }

    @Override
    public String toString() {
        // Unlike the check box, the text is printed first and without a field name.
        return "EmittableSwitch(" + this.text + ", modifier=" + getModifier() + ", checked=" + this.checked + ", style=" + this.style + ", colors=" + this.colors + ", maxLines=" + this.maxLines + ')';
    }
}
