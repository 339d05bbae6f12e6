/*
 * Singleton Encoder whose encode casts the source to submitAllEvents and the target to
 * CodedOutput. Its static initializer builds four descriptors, tagged 1 to 4, for the
 * "inferenceCommonLogEvent", "options", "imageInfo" and "imageQualityScores" channels.
 */
package unnamed;

import java.io.IOException;

final class getNewThrowable implements Encoder {
    static final getNewThrowable INSTANCE = new getNewThrowable();

    /**
     * Private, so INSTANCE is the only instance callers can use.
     */
    private getNewThrowable() {

    }
    static {
        // The field descriptors are built but not kept.
        {
            // Each descriptor gets its own builder, so the tag set on one cannot carry over to
            // another.
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            ChannelRegistry.channel("inferenceCommonLogEvent").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x2);
            ChannelRegistry.channel("options").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x3);
            ChannelRegistry.channel("imageInfo").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x4);
            ChannelRegistry.channel("imageQualityScores").attach(builder.build()).commit();
        }
    }

    @Override
    public final void encode(Object source, Object target) throws IOException {
        // Casts throw ClassCastException when the source is not a submitAllEvents or the target
        // not a CodedOutput.
        submitAllEvents events = (submitAllEvents) source;
        CodedOutput codedOutput = (CodedOutput) target;
        throw null;
    }
}
