/*
 * Stores one boolean in a public final field set once by the constructor.
 */
package unnamed;

public abstract class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
