/*
 * Abstract read-only set built on FrozenCollection. Equality follows Set rules using size and
 * containment, hashing goes to SetSupport, and iteration uses the subclass's readOnlyIterator. A
 * list view of the elements is built on the first asList call and cached for later calls.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class FrozenSet extends FrozenCollection implements Set {

    public final boolean equals(Object object)
    {
        boolean flag = true;
        do
        {
            if(object == this)
                break;
            if(object == this)
                return flag;
            // Two sets are equal when their sizes match and this set contains every element of the
            // other; for example, {1,2} equals any Set of size 2 holding 1 and 2.
            if(object instanceof Set)
            {
                Set set = (Set)object;
                // A NullPointerException or ClassCastException from containsAll gives false
                // instead of propagating.
                try
                {
                    if(size() == set.size() && containsAll(set))
                        break;
                }
                catch(NullPointerException ignored) { }
                catch(ClassCastException classcastexception) { }
                return false;
            }
            // A non-Set object is never equal, even a List with the same elements.
            return false;
        } while(true);
        return flag;
    }

    public final int hashCode()
    {
        return SetSupport.hashCodeImpl(this);
    }

    FrozenSet(){}

    public Iterator iterator()
    {
        return readOnlyIterator();
    }

    @Override
    public abstract ReadOnlyIterator readOnlyIterator();

    public final FrozenList asList()
    {
        FrozenList list = asListCache;
        if(list == null)
        {
            list = createAsList();
            asListCache = list;
        }
        return list;
    }

    /**
     * The default copies toArray into a FrozenList; subclasses may override this to give a
     * different list.
     */
    FrozenList createAsList()
    {
        return FrozenList.fromArray(toArray());
    }

    /**
     * The field is transient, so it is not serialized; because it stays null afterwards, asList
     * rebuilds it.
     */
    private transient FrozenList asListCache;
}
