/*
 * A value object pairing a SelectorType with flags for expanding width and height. All three
 * fields are final, and equals, hashCode and toString each cover all three, so equal instances
 * hash alike and work as keys in hash-based collections.
 */
package unnamed;

public final class RowColumnChildSelector {
    private final SelectorType type;
    private final boolean expandWidth;
    private final boolean expandHeight;

    public RowColumnChildSelector(SelectorType type, boolean expandWidth, boolean expandHeight) {
        this.type = type;
        this.expandWidth = expandWidth;
        this.expandHeight = expandHeight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RowColumnChildSelector)) return false;
        RowColumnChildSelector that = (RowColumnChildSelector) o;
        if (type != that.type) return false;
        if (expandWidth != that.expandWidth) return false;
        if (expandHeight != that.expandHeight) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, with width true
        // and height false, the result is (t * 31 + 1231) * 31 + 1237, where t is the type's hash.
        return ((type.hashCode() * 31 + Boolean.hashCode(expandWidth)) * 31 + Boolean.hashCode(expandHeight));
    }

    @Override
    public final String toString() {
        return "RowColumnChildSelector(type=" + type + ", expandWidth=" + expandWidth + ", expandHeight=" + expandHeight + ")";
    }
}
