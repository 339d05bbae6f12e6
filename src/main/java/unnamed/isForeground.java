/*
 * A singleton encoder for getHashMap values: its class setup builds three tagged field
 * descriptors, and its encode step casts both arguments and then throws.
 */
package unnamed;

import java.io.IOException;

final class isForeground implements Encoder {
    static final isForeground instance = new isForeground();

    private isForeground() {
    }

    // Field descriptors are built here but not kept.
    static {
        // Tags 1, 2 and 3 go to inferenceCommonLogEvent, options and imageInfo, in that order.
        ChannelRegistry.INotificationSideChannel inferenceCommonLogEvent = ChannelRegistry.builder("inferenceCommonLogEvent");
        FlutterHmsProfileExternalSyntheticLambda0 inferenceTag = new FlutterHmsProfileExternalSyntheticLambda0();
        inferenceTag.tag(1);
        inferenceCommonLogEvent.withProperty(inferenceTag.build()).build();
        ChannelRegistry.INotificationSideChannel options = ChannelRegistry.builder("options");
        FlutterHmsProfileExternalSyntheticLambda0 optionsTag = new FlutterHmsProfileExternalSyntheticLambda0();
        optionsTag.tag(2);
        options.withProperty(optionsTag.build()).build();
        ChannelRegistry.INotificationSideChannel imageInfo = ChannelRegistry.builder("imageInfo");
        FlutterHmsProfileExternalSyntheticLambda0 imageInfoTag = new FlutterHmsProfileExternalSyntheticLambda0();
        imageInfoTag.tag(3);
        imageInfo.withProperty(imageInfoTag.build()).build();
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        getHashMap map = (getHashMap) value;
        EncoderContext context = (EncoderContext) target;
        // throw null raises NullPointerException, so each call that gets past both casts ends in
        // that exception; an argument of the wrong type ends earlier in ClassCastException.
        throw null;
    }
}
