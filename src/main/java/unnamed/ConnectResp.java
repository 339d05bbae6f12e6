/*
 * Registry that collects class-to-Encoder mappings and snapshots them into a CoreNaming, together
 * with a fixed default encoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConnectResp  implements EncoderRegistry {
    private static final Encoder DEFAULT_ID = setSubAppID.DEFAULT_ENCODER;
    private final Map<Class<?>, Encoder> factories = new HashMap();
    private final Map<Class<?>, Encoder> cache = new HashMap();
    private final Encoder defaultId = DEFAULT_ID;
    static {
        ZERO = 0;
    }
    public static final int ZERO;

    @Override
    public final EncoderRegistry register(Class iClass, Encoder encoder) {
        this.factories.put(iClass, encoder);
        // Registering a class again replaces its encoder and drops its cached entry.
        this.cache.remove(iClass);
        return this;
    }

    public final CoreNaming build() {
        // Both maps are copied, so later registrations leave an already built CoreNaming
        // unchanged.
        return new CoreNaming(new HashMap(this.factories), new HashMap(this.cache), this.defaultId);
    }
}
