/*
 * Abstract Set base that counts as equal to any Set of the same size whose elements it all
 * contains, with the hash computed by objectCast.setHashCode. Iteration comes from the subclass's
 * newIterator. It also builds a ReadSmsListener from a toArray snapshot on first request and
 * caches it in a transient field.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class createNetworkTypeMap extends HwSmsManagerExternalSyntheticLambda2 implements Set
{
    private transient ReadSmsListener cachedView;
    
    createNetworkTypeMap() {
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Set) {
            final Set set = (Set)o;
            try {
                if (this.size() == set.size() && this.containsAll(set)) {
                    return true;
                }
            }
            catch (NullPointerException | ClassCastException ex) {}
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return objectCast.setHashCode((Set)this);
    }
    
    @Override
    public abstract sendEvent newIterator();
    
    ReadSmsListener buildArray() {
        final Object[] array = this.toArray();
        // Reading the field makes sure the class is initialized.
        final int initMarker = ReadSmsListener.INIT_MARKER;
        return ReadSmsListener.fromArray(array, array.length);
    }
    
    public final ReadSmsListener getCachedView() {
        ReadSmsListener readSmsListener;
        // Built once on first call and reused afterwards, even if the contents change; being
        // transient, it is null again after deserialization and rebuilt on demand.
        if ((readSmsListener = this.cachedView) == null) {
            readSmsListener = this.buildArray();
            this.cachedView = readSmsListener;
        }
        return readSmsListener;
    }
    
    @Override
    public Iterator iterator() {
        return this.newIterator();
    }
}
