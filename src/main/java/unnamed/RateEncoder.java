/*
 * Singleton Encoder whose encode casts its arguments to RateRecord and CodedOutput. Loading the
 * class builds four field descriptors, durationMs, errorCode, options and pageCount, carrying tags
 * 1 to 4 in that order.
 */
package unnamed;

import java.io.IOException;

final class RateEncoder implements Encoder {
    /**
     * Sole instance; the private constructor keeps other code from creating more.
     */
    final static RateEncoder INSTANCE = new RateEncoder();
    private RateEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts run first, so a value that is not a RateRecord or a target that is not a
        // CodedOutput fails with ClassCastException.
        RateRecord rate = (RateRecord) value;
        CodedOutput output = (CodedOutput) target;
        throw null;
    }

    static {
        // Each descriptor repeats one pattern: fetch the channel by name, number a fresh tag
        // holder, attach the created tag, build.
        ChannelRegistry.INotificationSideChannel durationField = ChannelRegistry.channel("durationMs");
        FlutterHmsProfileExternalSyntheticLambda0 durationTag = new FlutterHmsProfileExternalSyntheticLambda0();
        durationTag.setTag(1);
        durationField.withTag(durationTag.create()).build();
        ChannelRegistry.INotificationSideChannel errorCodeField = ChannelRegistry.channel("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 errorCodeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        errorCodeTag.setTag(2);
        errorCodeField.withTag(errorCodeTag.create()).build();
        ChannelRegistry.INotificationSideChannel optionsField = ChannelRegistry.channel("options");
        FlutterHmsProfileExternalSyntheticLambda0 optionsTag = new FlutterHmsProfileExternalSyntheticLambda0();
        optionsTag.setTag(3);
        optionsField.withTag(optionsTag.create()).build();
        ChannelRegistry.INotificationSideChannel pageCountField = ChannelRegistry.channel("pageCount");
        FlutterHmsProfileExternalSyntheticLambda0 pageCountTag = new FlutterHmsProfileExternalSyntheticLambda0();
        pageCountTag.setTag(4);
        pageCountField.withTag(pageCountTag.create()).build();
    }
}
