/*
 * Adapts an ItemSink to the ItemConsumer interface by passing each applied item straight to the
 * sink's accept method.
 */
package unnamed;

final class ApplyDelegate implements ItemConsumer {
    private final ItemSink delegate;

    public ApplyDelegate(ItemSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void apply(DataItem item) {
        this.delegate.accept(item);
    }
}
