/*
 * Holds the state of a linear progress indicator: a progress value, an indeterminate flag,
 * foreground and background colors, and a modifier. The constructor fills both colors from
 * ProgressIndicatorDefaults, and copy() then overwrites every field on the new instance, so a copy
 * carries the source's values rather than the defaults.
 */
package unnamed;

public final class EmittableLinearProgressIndicator implements Emittable {
    /**
     * No range is checked here; the value stays 0 until something assigns it.
     */
    public float progress;

    public boolean indeterminate;

    public Color color;

    public Color backgroundColor;

    /**
     * Starts as Modifier.Companion, meaning no modifier has been applied until setModifier
     * replaces it.
     */
    public Modifier modifier = Modifier.Companion;

    public EmittableLinearProgressIndicator() {
        ProgressIndicatorDefaults defaults = ProgressIndicatorDefaults.INSTANCE;

        this.color = defaults.defaultColor();

        this.backgroundColor = defaults.defaultBackgroundColor();
    }

    @Override
    public Modifier getModifier() {
        return modifier;
    }

    @Override
    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    @Override
    public Emittable copy() {
        // The constructor assigns the default colors first; the assignments below replace them
        // with this instance's values.
        EmittableLinearProgressIndicator intrinsic = new EmittableLinearProgressIndicator();

        intrinsic.setModifier(getModifier());
        intrinsic.progress = this.progress;
        intrinsic.indeterminate = this.indeterminate;
        intrinsic.color = this.color;
        intrinsic.backgroundColor = this.backgroundColor;

        return intrinsic;
    }

    @Override
    public String toString() {
        return "EmittableLinearProgressIndicator(modifier=" + getModifier() + ", progress=" + this.progress + ", indeterminate=" + this.indeterminate + ", color=" + this.color + ", backgroundColor=" + this.backgroundColor + ')';
    }
}
