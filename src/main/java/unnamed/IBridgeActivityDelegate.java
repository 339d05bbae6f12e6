/*
 * Adapts a producer of T into a producer of Void. It runs the wrapped producer with a listener
 * that drops every value; for masks with bit 0 set, the listener forwards null with the same mask.
 * For example, mask 3 is forwarded and mask 2 is not.
 */
package unnamed;

public final class IBridgeActivityDelegate<T> implements ResultProducer<Void> {
  private final ResultProducer<T> delegate;

  public IBridgeActivityDelegate(ResultProducer<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void produceResults(ResultConsumer<Void> consumer, ProducerContext context) {
    ForwardingConsumer listener = new ForwardingConsumer<T, Void>(consumer) {
      @Override
      protected final void handleResult(T notification, int mask) {
        // Passes on an empty result only when the lowest status bit is set.
        if ((mask & 1) == 1) {
          downstream.deliverResult(null, mask);
        }
      }
    };
    delegate.produceResults(listener, context);
  }
}
