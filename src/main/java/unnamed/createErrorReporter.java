/*
 * Iterates a flat array of alternating keys and values, returning one onTransact pair per call.
 */
package unnamed;

public final class createErrorReporter<K, V> extends whenAllSuccess
{
    private final isSuccessful<K, V> delegate;
    
    public createErrorReporter(final isSuccessful<K, V> delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final Object next() {
        this.checkHasNext();
        // For [k0, v0, k1, v1] at index 0, index becomes 2 and the pair (k0, v0) is returned.
        this.setIndex(this.getIndex() + 2);
        return new onTransact<>(this.delegate, this.getKeysAndValues()[this.getIndex() - 2], this.getKeysAndValues()[this.getIndex() - 1]);
    }
}
