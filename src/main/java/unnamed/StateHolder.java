/*
 * Wraps a HeldState given at construction in a private final field.
 */
package unnamed;

public final class StateHolder {
    private final HeldState holder;

    public StateHolder(HeldState state) {
        this.holder = state;
    }
}
