/*
 * Final DataHolder implementation that overrides only equals and hashCode.
 */
package unnamed;

public final class NullDataHolder implements DataHolder {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
