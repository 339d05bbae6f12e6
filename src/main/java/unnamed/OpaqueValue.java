/*
 * A final class that overrides equals and hashCode.
 */
package unnamed;

public final class OpaqueValue {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
