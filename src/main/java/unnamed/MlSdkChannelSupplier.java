/*
 * Supplies a channel from the injected factory under a fixed name, carrying byte arrays in the
 * JSON payload format.
 */
package unnamed;

public final class MlSdkChannelSupplier implements DataSupplier {
    public final ChannelFactory fetcher;

    @Override
    public final Object get() {
        PayloadFormat format = PayloadFormat.of("json");
        PayloadTransformer transformer = new PayloadTransformer();
        // A new format and transformer are built on every get call, so each call asks the factory
        // again.
        return this.fetcher.create("FIREBASE_ML_SDK", byte[].class, format, transformer);
    }

    public MlSdkChannelSupplier(ChannelFactory factory) {
        super();
        this.fetcher = factory;
    }
}
