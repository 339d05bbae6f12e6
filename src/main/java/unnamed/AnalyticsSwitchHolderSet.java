/*
 * Abstract read-only Set base that exposes its elements through readOnlyIterator and builds a
 * getBiSetting copy of them once, caching it for later asSet calls. Equality follows the Set
 * contract by comparing size and then containsAll, and hashing goes to HEX.setHashCode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AnalyticsSwitchHolderSet extends getTargetVersionCode implements Set {
    /**
     * Filled on the first asSet call. It is transient, so it is not serialized and is rebuilt
     * after deserialization.
     */
    private transient getBiSetting cachedSet;

    @Override
    public abstract isInit readOnlyIterator();

    AnalyticsSwitchHolderSet() {
    }

    public final getBiSetting asSet() {
        getBiSetting cached = this.cachedSet;
        if (cached != null) {
            return cached;
        }
        getBiSetting createSet = createSet();
        this.cachedSet = createSet;
        return createSet;
    }

    getBiSetting createSet() {
        // Default copy is built from toArray; subclasses may supply their own.
        return getBiSetting.copyOf(toArray());
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object == this) {
                return true;
            }
            if (object instanceof Set) {
                Set set = (Set) object;
                // If containsAll throws NullPointerException or ClassCastException on a foreign
                // set, equals falls through and returns false.
                try {
                    if (size() != set.size()) {
                        return false;
                    }
                    return containsAll(set);
                } catch (NullPointerException | ClassCastException e) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return HEX.setHashCode(this);
    }

    @Override
    public Iterator iterator() {
        return readOnlyIterator();
    }
}
