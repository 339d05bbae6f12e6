/*
 * An abstract collection whose size() is final and returns count(). Subclasses set their size only
 * through count() and must still supply iterator().
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class updateUi<E> extends AbstractCollection<E> implements Collection<E>, SessionRepositoryKt {
    @Override
    public final int size() {
        return count();
    }

    public abstract int count();
}
