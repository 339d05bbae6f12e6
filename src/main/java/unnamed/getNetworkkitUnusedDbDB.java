/*
 * Singleton Encoder whose encode casts the source to getIssueCountryCode and the target to
 * CodedOutput. Its static initializer builds four descriptors, tagged 1 to 4, on the
 * "inferenceCommonLogEvent", "imageInfo", "errorCode" and "params" channels in that order.
 */
package unnamed;

import java.io.IOException;

final class getNetworkkitUnusedDbDB implements Encoder {
    static final getNetworkkitUnusedDbDB INSTANCE = new getNetworkkitUnusedDbDB();

    /**
     * Private, so the static INSTANCE is the only instance.
     */
    private getNetworkkitUnusedDbDB() {

    }
    static {
        // The field descriptors are built but not kept.
        {
            // Each block uses a fresh builder, so a tag set here cannot carry into the next
            // descriptor.
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            ChannelRegistry.channel("inferenceCommonLogEvent").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x2);
            ChannelRegistry.channel("imageInfo").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x3);
            ChannelRegistry.channel("errorCode").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x4);
            ChannelRegistry.channel("params").attach(builder.build()).commit();
        }
    }

    @Override
    public final void encode(Object source, Object target) throws IOException {
        // A source of any other type makes this cast throw ClassCastException, as does a target
        // that is not a CodedOutput.
        getIssueCountryCode message = (getIssueCountryCode) source;
        CodedOutput codedOutput = (CodedOutput) target;
        throw null;
    }
}
