/*
 * Provides a single shared encoder for error events. Its static initializer builds one property
 * descriptor for each event field, pairing the field name with a numeric tag. encode receives the
 * event and its context as untyped arguments and casts them to their concrete types.
 */
package unnamed;

import java.io.IOException;

final class ErrorEventEncoder implements Encoder {
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    static {
        ChannelRegistry.Builder options = ChannelRegistry.builder("options");
        TagBuilder builderOptions = new TagBuilder();
        // Tags follow declaration order: options is 1, errorCode is 2 and durationMs is 3.
        int i = 1;
        builderOptions.tag(i);
        options.withProperty(builderOptions.build()).build();
        ChannelRegistry.Builder errorCode = ChannelRegistry.builder("errorCode");
        TagBuilder builderErrorCode = new TagBuilder();
        i = 2;
        builderErrorCode.tag(i);
        errorCode.withProperty(builderErrorCode.build()).build();
        ChannelRegistry.Builder durationMs = ChannelRegistry.builder("durationMs");
        TagBuilder builderDurationMs = new TagBuilder();
        i = 3;
        builderDurationMs.tag(i);
        durationMs.withProperty(builderDurationMs.build()).build();
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // The casts only verify the argument types before failing.
        ErrorEvent event = (ErrorEvent) object;
        EncoderContext context = (EncoderContext) object2;
        throw null;
    }

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private ErrorEventEncoder() {
    }
}
