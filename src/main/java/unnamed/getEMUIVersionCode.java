/*
 * Singleton Dispatcher for getSystemInt values. When the class loads, it builds nine field
 * descriptors in tag order 1 to 9: name, version, source, uri, hash, modelType, size, hasLabelMap
 * and isManifestModel. Each carries a FlutterHmsProfileExternalSyntheticLambda0 property holding
 * its tag. Encoding goes through the Dispatcher.encode override, which takes the value and a
 * CodedOutput writer.
 */
package unnamed;

import java.io.IOException;

final class getEMUIVersionCode implements Dispatcher {
    /**
     * Shared instance; the private constructor keeps any other from being made.
     */
    static final getEMUIVersionCode INSTANCE = new getEMUIVersionCode();

    static {
        // Each descriptor is made the same way: builder with the field name, a new property,
        // setTag, build the property, withProperty, then build the descriptor. Tags rise by one
        // per field in listing order.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("name");
        FlutterHmsProfileExternalSyntheticLambda0 property = new FlutterHmsProfileExternalSyntheticLambda0();
        property.setTag(1);
        channel.withProperty(property.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("version");
        FlutterHmsProfileExternalSyntheticLambda0 property2 = new FlutterHmsProfileExternalSyntheticLambda0();
        property2.setTag(2);
        channel1.withProperty(property2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("source");
        FlutterHmsProfileExternalSyntheticLambda0 property3 = new FlutterHmsProfileExternalSyntheticLambda0();
        property3.setTag(3);
        channel2.withProperty(property3.build()).build();
        ChannelRegistry.INotificationSideChannel channel3 = ChannelRegistry.builder("uri");
        FlutterHmsProfileExternalSyntheticLambda0 property4 = new FlutterHmsProfileExternalSyntheticLambda0();
        property4.setTag(4);
        channel3.withProperty(property4.build()).build();
        // hash takes tag 5, the middle of the nine.
        ChannelRegistry.INotificationSideChannel channel4 = ChannelRegistry.builder("hash");
        FlutterHmsProfileExternalSyntheticLambda0 property5 = new FlutterHmsProfileExternalSyntheticLambda0();
        property5.setTag(5);
        channel4.withProperty(property5.build()).build();
        ChannelRegistry.INotificationSideChannel channel5 = ChannelRegistry.builder("modelType");
        FlutterHmsProfileExternalSyntheticLambda0 property6 = new FlutterHmsProfileExternalSyntheticLambda0();
        property6.setTag(6);
        channel5.withProperty(property6.build()).build();
        ChannelRegistry.INotificationSideChannel channel6 = ChannelRegistry.builder("size");
        FlutterHmsProfileExternalSyntheticLambda0 property7 = new FlutterHmsProfileExternalSyntheticLambda0();
        property7.setTag(7);
        channel6.withProperty(property7.build()).build();
        ChannelRegistry.INotificationSideChannel channel7 = ChannelRegistry.builder("hasLabelMap");
        FlutterHmsProfileExternalSyntheticLambda0 property8 = new FlutterHmsProfileExternalSyntheticLambda0();
        property8.setTag(8);
        channel7.withProperty(property8.build()).build();
        // isManifestModel, the last descriptor, takes tag 9, so each tag from 1 to 9 is used once.
        ChannelRegistry.INotificationSideChannel channel8 = ChannelRegistry.builder("isManifestModel");
        FlutterHmsProfileExternalSyntheticLambda0 property9 = new FlutterHmsProfileExternalSyntheticLambda0();
        property9.setTag(9);
        channel8.withProperty(property9.build()).build();
    }

    private getEMUIVersionCode() {
    }

    /**
     * Both arguments are cast before anything else, so a value that is not a getSystemInt or a
     * writer that is not a CodedOutput raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        getSystemInt systemInt = (getSystemInt) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
