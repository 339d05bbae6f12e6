/*
 * Builds a cache sized from the JVM's maximum heap, 1 MiB below 16 MiB, 2 MiB below 32 MiB,
 * otherwise 4 MiB, with a five-minute expiration.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class clearNullValue implements TimestampBuilder {
    
    private final static long EXPIRATION_MILLIS = TimeUnit.MINUTES.toMillis(5);

    @Override
    public final Object createCache() {
        // Clamping to the int range stops the cast from wrapping on large heaps.
        final int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        
        int cacheSize;
        if (maxMemory < 16 * 1024 * 1024) {
            cacheSize = 1024 * 1024;
        } else if (maxMemory < 32 * 1024 * 1024) {
            cacheSize = 2 * 1024 * 1024;
        } else {
            cacheSize = 4 * 1024 * 1024;
        }
        
        return new mergeListValue(cacheSize, Integer.MAX_VALUE, cacheSize, cacheSize / 8, EXPIRATION_MILLIS);
    }
}
