/*
 * Singleton Encoder whose encode casts its arguments to DelayRecord and CodedOutput. Loading the
 * class builds four field descriptors, options, latencyMs, frameCount and errorCode, carrying tags
 * 1 to 4 in that order.
 */
package unnamed;

import java.io.IOException;

final class DelayEncoder implements Encoder {
    /**
     * Sole instance; the private constructor keeps other code from creating more.
     */
    final static DelayEncoder INSTANCE = new DelayEncoder();

    private DelayEncoder() {
    }
    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts run first, so a value that is not a DelayRecord or a target that is not a
        // CodedOutput fails with ClassCastException.
        DelayRecord delay = (DelayRecord) value;
        CodedOutput output = (CodedOutput) target;
        throw null;
    }

    static {
        // Every descriptor follows one pattern: fetch the channel by name, set its number on a
        // fresh tag holder, then attach the created tag and build.
        ChannelRegistry.INotificationSideChannel optionsField = ChannelRegistry.channel("options");
        FlutterHmsProfileExternalSyntheticLambda0 optionsTag = new FlutterHmsProfileExternalSyntheticLambda0();
        optionsTag.setTag(1);
        optionsField.withTag(optionsTag.create()).build();
        ChannelRegistry.INotificationSideChannel latencyField = ChannelRegistry.channel("latencyMs");
        FlutterHmsProfileExternalSyntheticLambda0 latencyTag = new FlutterHmsProfileExternalSyntheticLambda0();
        latencyTag.setTag(2);
        latencyField.withTag(latencyTag.create()).build();
        ChannelRegistry.INotificationSideChannel frameCountField = ChannelRegistry.channel("frameCount");
        FlutterHmsProfileExternalSyntheticLambda0 frameCountTag = new FlutterHmsProfileExternalSyntheticLambda0();
        frameCountTag.setTag(3);
        frameCountField.withTag(frameCountTag.create()).build();
        ChannelRegistry.INotificationSideChannel errorCodeField = ChannelRegistry.channel("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 errorCodeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        errorCodeTag.setTag(4);
        errorCodeField.withTag(errorCodeTag.create()).build();
    }
}
