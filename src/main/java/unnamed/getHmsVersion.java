/*
 * Singleton Encoder for byteintnew values with two field descriptors, options with tag 1 and
 * errorCode with tag 2. Each descriptor is built once in a static block when the class
 * initializes; INSTANCE is created first, which works because the constructor does nothing.
 */
package unnamed;

import java.io.IOException;

final class getHmsVersion implements Encoder {
    static final getHmsVersion INSTANCE = new getHmsVersion();

    private final static ChannelRegistry optionsKey;

    static {
        ChannelRegistry.INotificationSideChannel optionsBuilder = ChannelRegistry.builder("options");
        // Tag 1 is set on the getHMSFingerprint before build(), and the result becomes the options
        // field's property.
        getHMSFingerprint optionsProto = new getHMSFingerprint(); optionsProto.setTag(1);
        optionsKey = optionsBuilder.withProperty(optionsProto.build()).build();
    }

    private final static ChannelRegistry errorCodeKey;

    static {
        ChannelRegistry.INotificationSideChannel errorCodeBuilder = ChannelRegistry.builder("errorCode");
        // errorCode uses tag 2, so its number differs from options.
        getHMSFingerprint errorProto = new getHMSFingerprint(); errorProto.setTag(2);
        errorCodeKey = errorCodeBuilder.withProperty(errorProto.build()).build();
    }

    private getHmsVersion() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        byteintnew value = (byteintnew) obj;
        CodedOutput output = (CodedOutput) objectEncoderContext;
        throw null;
    }
}
