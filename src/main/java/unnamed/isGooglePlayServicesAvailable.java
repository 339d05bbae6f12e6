/*
 * An Iterable of close items fixed by a source, an index, an owner and a key; each iterator() call
 * passes those four values to a new GooglePlayServicesMissingManifestValueException iterator.
 */
package unnamed;

import java.util.Iterator;

final class isGooglePlayServicesAvailable implements close, Iterable<close>, retrieveSession {
    private final PortProxyBuilderDartException source;

    private final int index;
    private final nativeCopyBitmap owner;
    private final getErrorString key;
    private final Object cachedValue;
    private final Iterable<close> iterable;

    public isGooglePlayServicesAvailable(PortProxyBuilderDartException source, int index, nativeCopyBitmap owner, getErrorString key) {
        this.source = source;
        this.index = index;
        this.owner = owner;
        this.key = key;
        // The owner's value is read once at construction, so cachedValue does not follow later
        // calls to getValue().
        this.cachedValue = owner.getValue();
        this.iterable = this;
    }

    @Override
    public final Iterator<close> iterator() {
        PortProxyBuilderDartException source = this.source;
        int index = this.index;
        nativeCopyBitmap owner = this.owner;
        getErrorString key = this.key;
        return new GooglePlayServicesMissingManifestValueException(source, index, owner, key);
    }
}
