/*
 * Supplies a transport from the held SystemManagera. Each get() asks for "FIREBASE_ML_SDK" over
 * byte arrays, using a "proto" encoding and the getBooleanArrayExtra transformer.
 */
package unnamed;

public final class SafeBundle implements DataSupplier {
    public final SystemManagera client;

    @Override
    public final Object get() {
        SystemManagera systemManagera = this.client;
        removeTask encoding = removeTask.of("proto");
        getBooleanArrayExtra transformer = getBooleanArrayExtra.INSTANCE;
        return systemManagera.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }

    public SafeBundle(SystemManagera client) {
        this.client = client;
    }
}
