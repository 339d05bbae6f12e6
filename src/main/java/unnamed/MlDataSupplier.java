/*
 * Supplies a transport that carries byte-array events under the name FIREBASE_ML_SDK, using the
 * proto encoding.
 */
package unnamed;

public final class MlDataSupplier implements DataSupplier {
    public final EventTransportFactory systemManager;

    @Override
    public final Object get() {
        // Each call builds a new encoding and a new transformer and asks the factory for the
        // transport again.
        PayloadEncoding task = PayloadEncoding.of("proto");
        ByteArrayTransformer transformer = new ByteArrayTransformer();
        return systemManager.getTransport("FIREBASE_ML_SDK", byte[].class, task, transformer);
    }

    public MlDataSupplier(EventTransportFactory systemManager) {
        this.systemManager = systemManager;
    }
}
