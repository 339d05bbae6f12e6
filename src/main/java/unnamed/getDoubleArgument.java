/*
 * Singleton Dispatcher for TokenReceiver values. When the class loads, it builds five field
 * descriptors, errorCode, hasResult, isColdCall, imageInfo and recognizerOptions, tagged 1 to 5 in
 * that order with FlutterHmsProfileExternalSyntheticLambda0 properties.
 */
package unnamed;

import java.io.IOException;

final class getDoubleArgument implements Dispatcher {
    /**
     * The only instance, since the constructor below is private.
     */
    static final getDoubleArgument INSTANCE = new getDoubleArgument();

    static {
        // Every step repeats one pattern: name the field, create a property, set its tag, build
        // and attach the property, then build the descriptor. The fifth, recognizerOptions, gets
        // tag 5.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 property = new FlutterHmsProfileExternalSyntheticLambda0();
        property.setTag(1);
        channel.withProperty(property.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("hasResult");
        FlutterHmsProfileExternalSyntheticLambda0 property2 = new FlutterHmsProfileExternalSyntheticLambda0();
        property2.setTag(2);
        channel1.withProperty(property2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("isColdCall");
        FlutterHmsProfileExternalSyntheticLambda0 property3 = new FlutterHmsProfileExternalSyntheticLambda0();
        property3.setTag(3);
        channel2.withProperty(property3.build()).build();
        ChannelRegistry.INotificationSideChannel channel3 = ChannelRegistry.builder("imageInfo");
        FlutterHmsProfileExternalSyntheticLambda0 property4 = new FlutterHmsProfileExternalSyntheticLambda0();
        property4.setTag(4);
        channel3.withProperty(property4.build()).build();
        ChannelRegistry.INotificationSideChannel channel4 = ChannelRegistry.builder("recognizerOptions");
        FlutterHmsProfileExternalSyntheticLambda0 property5 = new FlutterHmsProfileExternalSyntheticLambda0();
        property5.setTag(5);
        channel4.withProperty(property5.build()).build();
    }

    private getDoubleArgument() {
    }

    /**
     * Both arguments are cast before anything else, so a value other than TokenReceiver or a
     * writer other than CodedOutput raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        TokenReceiver receiver = (TokenReceiver) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
