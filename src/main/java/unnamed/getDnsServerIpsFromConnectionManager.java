/*
 * Singleton Dispatcher for getDeviceModel values. Its class initializer builds three field
 * descriptors, inferenceCommonLogEvent, imageInfo and recognizerOptions, numbered 1 to 3 by the
 * tags set on FlutterHmsProfileExternalSyntheticLambda0 properties.
 */
package unnamed;

import java.io.IOException;

final class getDnsServerIpsFromConnectionManager implements Dispatcher {
    /**
     * The private constructor below makes INSTANCE the only object of this class.
     */
    static final getDnsServerIpsFromConnectionManager INSTANCE = new getDnsServerIpsFromConnectionManager();

    static {
        // Descriptor order and tag order match: the first name gets tag 1 and the third gets tag
        // 3.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("inferenceCommonLogEvent");
        FlutterHmsProfileExternalSyntheticLambda0 property = new FlutterHmsProfileExternalSyntheticLambda0();
        property.setTag(1);
        channel.withProperty(property.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("imageInfo");
        FlutterHmsProfileExternalSyntheticLambda0 property2 = new FlutterHmsProfileExternalSyntheticLambda0();
        property2.setTag(2);
        channel1.withProperty(property2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("recognizerOptions");
        FlutterHmsProfileExternalSyntheticLambda0 property3 = new FlutterHmsProfileExternalSyntheticLambda0();
        property3.setTag(3);
        channel2.withProperty(property3.build()).build();
    }

    private getDnsServerIpsFromConnectionManager() {
    }

    /**
     * Casting to getDeviceModel and CodedOutput fails with ClassCastException for other types.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        getDeviceModel model = (getDeviceModel) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
