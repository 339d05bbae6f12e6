/*
 * Singleton Encoder for sendNotificationOpenedAppEvent values with a CodedOutput sink. Its static
 * block builds descriptors named logEventKey, eventCount and inferenceDurationStats, with tags 1,
 * 2 and 3, through the same builder-and-factory steps as the other encoders here.
 */
package unnamed;

import java.io.IOException;

final class RemoteMessageUtils implements Encoder {
    /**
     * Only instance; the constructor is private.
     */
    static final RemoteMessageUtils INSTANCE = new RemoteMessageUtils();

    static {
        // Each name gets a fresh factory whose tag is set before build, in the same order that the
        // field-storing encoders use.
        ChannelRegistry.INotificationSideChannel builder = ChannelRegistry.builder("logEventKey");
        FlutterHmsProfileExternalSyntheticLambda0 factory = new FlutterHmsProfileExternalSyntheticLambda0();
        factory.tag(1);
        builder.withProperty(factory.build()).build();
        ChannelRegistry.INotificationSideChannel builder2 = ChannelRegistry.builder("eventCount");
        FlutterHmsProfileExternalSyntheticLambda0 factory2 = new FlutterHmsProfileExternalSyntheticLambda0();
        factory2.tag(2);
        builder2.withProperty(factory2.build()).build();
        ChannelRegistry.INotificationSideChannel builder3 = ChannelRegistry.builder("inferenceDurationStats");
        FlutterHmsProfileExternalSyntheticLambda0 factory3 = new FlutterHmsProfileExternalSyntheticLambda0();
        factory3.tag(3);
        builder3.withProperty(factory3.build()).build();
    }

    @Override
    public final void encode(Object value, Object sink) throws IOException {
        // Casting first means a wrong value or sink type fails with ClassCastException before
        // anything else runs.
        sendNotificationOpenedAppEvent event = (sendNotificationOpenedAppEvent) value;
        CodedOutput output = (CodedOutput) sink;
        throw null;
    }

    private RemoteMessageUtils() {}
}
