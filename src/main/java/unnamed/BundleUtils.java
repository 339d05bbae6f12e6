/*
 * Implements Encoder for localNotification values written to a CodedOutput. The static block
 * builds one field descriptor per property, named errorCode, imageInfo, isColdCall and params.
 * Each goes through a ChannelRegistry builder that receives a property from a
 * FlutterHmsProfileExternalSyntheticLambda0 whose tag has been set. INSTANCE is the one shared
 * encoder, and the private constructor keeps others from being made.
 */
package unnamed;

import java.io.IOException;

final class BundleUtils implements Encoder {
    static final BundleUtils INSTANCE = new BundleUtils();

    static {
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 lambda1 = new FlutterHmsProfileExternalSyntheticLambda0();
        // Tags follow declaration order: errorCode gets 1, and each later field adds one, up to 4
        // for params.
        lambda1.setTag(1);
        channel1.withProperty(lambda1.build()).build();

        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("imageInfo");
        FlutterHmsProfileExternalSyntheticLambda0 lambda2 = new FlutterHmsProfileExternalSyntheticLambda0();
        lambda2.setTag(2);
        channel2.withProperty(lambda2.build()).build();

        ChannelRegistry.INotificationSideChannel channel3 = ChannelRegistry.builder("isColdCall");
        FlutterHmsProfileExternalSyntheticLambda0 lambda3 = new FlutterHmsProfileExternalSyntheticLambda0();
        lambda3.setTag(3);
        channel3.withProperty(lambda3.build()).build();

        ChannelRegistry.INotificationSideChannel channel4 = ChannelRegistry.builder("params");
        FlutterHmsProfileExternalSyntheticLambda0 lambda4 = new FlutterHmsProfileExternalSyntheticLambda0();
        lambda4.setTag(4);
        channel4.withProperty(lambda4.build()).build();
    }

    @Override
    public final void encode(Object input, Object output) throws IOException {
        localNotification model = (localNotification) input;
        CodedOutput writer = (CodedOutput) output;
        throw null;
    }

    private BundleUtils() {}
}
