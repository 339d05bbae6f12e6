/*
 * AccessError subclass carrying one boolean fixed at construction in a public field.
 */
package unnamed;

public final class ExtendedBooleanFlag extends AccessError {
    public final boolean value;

    public ExtendedBooleanFlag(boolean z) {
        this.value = z;
    }
}
