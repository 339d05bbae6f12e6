/*
 * Builds the multiplexing key for bitmap memory-cache requests as a Pair of the factory-made key
 * for the request and the context's consumer id. Because Pair equality compares both parts, two
 * contexts give equal keys only when both the cache key and the consumer id are equal.
 */
package unnamed;

import android.util.Pair;

import java.io.Closeable;

public final class BitmapKeyMultiplexProducer extends MultiplexingProducer {
    private final KeyFactory keyFactory;

    @Override
    public final Closeable wrap(Closeable closeable) {
        // Only a ReferenceCounter can be passed here; any other Closeable fails the cast with
        // ClassCastException.
        return ReferenceCounter.copyOf((ReferenceCounter) closeable);
    }

    public BitmapKeyMultiplexProducer(KeyFactory keyFactory, ProducerEventListener producerListener) {
        super(producerListener, "BitmapMemoryCacheKeyMultiplexProducer", "multiplex_bmp_cnt");
        this.keyFactory = keyFactory;
    }

    @Override
    protected final Object produceResult(RequestContext producerContext) {
        KeyFactory keyFactory = this.keyFactory;
        ForegroundBusResponseMgr request = producerContext.getRequest();
        producerContext.getContextInfo();
        return Pair.create(keyFactory.createKey(request), producerContext.getConsumerId());
    }
}
