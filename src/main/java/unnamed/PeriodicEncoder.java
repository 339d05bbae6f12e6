/*
 * Singleton Encoder whose encode casts to PeriodicRecord and CodedOutput; loading the class builds
 * two field descriptors, latencyMs with tag 1 and logSceneBrightness with tag 2.
 */
package unnamed;

import java.io.IOException;

final class PeriodicEncoder implements Encoder {
    final static PeriodicEncoder INSTANCE = new PeriodicEncoder();

    private PeriodicEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run first, so arguments of other types fail with ClassCastException.
        PeriodicRecord periodic = (PeriodicRecord) value;
        CodedOutput output = (CodedOutput) target;
        throw null;
    }

    static {
        ChannelRegistry.INotificationSideChannel latencyField = ChannelRegistry.channel("latencyMs");
        FlutterHmsProfileExternalSyntheticLambda0 latencyTag = new FlutterHmsProfileExternalSyntheticLambda0();
        latencyTag.setTag(1);
        latencyField.withTag(latencyTag.create()).build();
        ChannelRegistry.INotificationSideChannel brightnessField = ChannelRegistry.channel("logSceneBrightness");
        FlutterHmsProfileExternalSyntheticLambda0 brightnessTag = new FlutterHmsProfileExternalSyntheticLambda0();
        brightnessTag.setTag(2);
        brightnessField.withTag(brightnessTag.create()).build();
    }
}
