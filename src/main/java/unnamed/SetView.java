/*
 * CollectionView over a CollectionSource that also implements Set, delegating equals and hashCode
 * to SetSupport helpers.
 */
package unnamed;

import java.util.Set;

final class SetView extends CollectionView implements Set {
    SetView(CollectionSource source) {
        super(source);
    }

    @Override
    public final boolean equals(Object other) {
        return SetSupport.setEquals(this, other);
    }

    @Override
    public final int hashCode() {
        return SetSupport.setHashCode(this);
    }
}
