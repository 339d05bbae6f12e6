/*
 * Singleton Dispatcher for GrsBaseInfo values. Its class initializer builds three field
 * descriptors, errorCode, durationMs and subjectSegmenterOptions, tagged 1, 2 and 3 through
 * FlutterHmsProfileExternalSyntheticLambda0 properties.
 */
package unnamed;

import java.io.IOException;

final class getDnsServerIps implements Dispatcher {
    static final getDnsServerIps INSTANCE = new getDnsServerIps();

    static {
        // The tag is set on each property before build, so the built property carries that number
        // into the descriptor.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 property = new FlutterHmsProfileExternalSyntheticLambda0();
        property.setTag(1);
        channel.withProperty(property.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("durationMs");
        FlutterHmsProfileExternalSyntheticLambda0 property2 = new FlutterHmsProfileExternalSyntheticLambda0();
        property2.setTag(2);
        channel1.withProperty(property2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("subjectSegmenterOptions");
        FlutterHmsProfileExternalSyntheticLambda0 property3 = new FlutterHmsProfileExternalSyntheticLambda0();
        property3.setTag(3);
        channel2.withProperty(property3.build()).build();
    }

    private getDnsServerIps() {
    }

    /**
     * The casts to GrsBaseInfo and CodedOutput reject other types with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        GrsBaseInfo info = (GrsBaseInfo) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
