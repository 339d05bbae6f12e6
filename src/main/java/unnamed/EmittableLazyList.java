/*
 * Node for a lazily laid-out list with a modifier, an integer horizontal alignment, optional
 * activity options and the children it inherits from ContainerNode. The alignment starts at the
 * companion's default value, and toString prints every field plus the children.
 */
package unnamed;

import android.os.Bundle;

public abstract class EmittableLazyList extends ContainerNode {
    public Bundle activityOptions;
    public ElementModifier modifier = (ElementModifier) ElementModifier.INSTANCE;
    public int horizontalAlignment;

    public EmittableLazyList() {
        super(0, true, 1, null);

        HorizontalAlignment.Companion alignments = HorizontalAlignment.Companion;

        this.horizontalAlignment = alignments.defaultValue();
    }

    @Override
    public final ElementModifier getModifier() {
        return this.modifier;
    }

    @Override
    public final void setModifier(ElementModifier newModifier) {
        this.modifier = newModifier;
    }

    @Override
    public String toString() {
        // Prints the alignment through HorizontalAlignment.Formatter rather than as a raw int, and
        // the children on their own lines.
        return "EmittableLazyList(modifier=" + this.modifier + ", horizontalAlignment=" + ((Object) HorizontalAlignment.Formatter.describe(this.horizontalAlignment)) + ", activityOptions=" + this.activityOptions + ", children=[\n" + childrenToString() + "\n])";
    }
}
