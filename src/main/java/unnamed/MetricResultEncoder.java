/*
 * Singleton encoder for metric records. Its static block builds and keeps two field descriptors,
 * metric with tag 1 and result with tag 2, each tagged through a FingerprintBuilder.
 */
package unnamed;

import java.io.IOException;

final class MetricResultEncoder implements Encoder {
    static final MetricResultEncoder INSTANCE = new MetricResultEncoder();
    /**
     * Descriptors for the metric and result fields. Each is assigned once, in the static block
     * below.
     */
    private static final ChannelRegistry METRIC_DESCRIPTOR;
    private static final ChannelRegistry RESULT_DESCRIPTOR;

    static {
        ChannelRegistry.Field metric = ChannelRegistry.field("metric");
        FingerprintBuilder fingerprintBuilder = new FingerprintBuilder();
        fingerprintBuilder.setTag(1);
        METRIC_DESCRIPTOR = metric.withBuilder(fingerprintBuilder.build()).build();
        ChannelRegistry.Field result = ChannelRegistry.field("result");
        FingerprintBuilder fingerprintBuilder2 = new FingerprintBuilder();
        fingerprintBuilder2.setTag(2);
        RESULT_DESCRIPTOR = result.withBuilder(fingerprintBuilder2.build()).build();
    }

    private MetricResultEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast first, so a wrong type fails with ClassCastException.
        MetricRecord record = (MetricRecord) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
