/*
 * Singleton MessageEncoder whose static initializer builds three ChannelRegistry keys named
 * options, eventType and errorCode. Their field descriptors carry tags 1, 2 and 3 respectively.
 * The keys are built once, when the class is initialized, and the private constructor leaves
 * INSTANCE as the only instance.
 */
package unnamed;

import java.io.IOException;

final class FieldKeys implements MessageEncoder {


    private FieldKeys() {
    }

    // Encoding is not supported here; it always fails with a NullPointerException.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both arguments are cast first, so a value or context of the wrong type throws
        // ClassCastException before the throw below is reached.
        ProtoMessage message = (ProtoMessage) value;
        CodedOutput output = (CodedOutput) context;
        throw null;
    }

    static final FieldKeys INSTANCE = new FieldKeys();
    private static final ChannelRegistry optionsKey;
    private static final ChannelRegistry eventTypeKey;
    private static final ChannelRegistry errorCodeKey;
    static {
        // Each key is built in the same steps: open a named channel builder, build a descriptor
        // carrying one tag, attach it, then build the key.
        ChannelRegistry.ChannelBuilder optionsChannelBuilder = ChannelRegistry.channel("options");
        final FieldBuilder optionsFieldBuilder = new FieldBuilder();
        optionsFieldBuilder.setTag(1);
        optionsKey = optionsChannelBuilder.withDescriptor(optionsFieldBuilder.build()).build();

        ChannelRegistry.ChannelBuilder eventTypeChannelBuilder = ChannelRegistry.channel("eventType");
        final FieldBuilder eventTypeFieldBuilder = new FieldBuilder();
        eventTypeFieldBuilder.setTag(2);
        eventTypeKey = eventTypeChannelBuilder.withDescriptor(eventTypeFieldBuilder.build()).build();

        ChannelRegistry.ChannelBuilder errorCodeChannelBuilder = ChannelRegistry.channel("errorCode");
        final FieldBuilder errorKeyFieldBuilder = new FieldBuilder();
        errorKeyFieldBuilder.setTag(3);
        errorCodeKey = errorCodeChannelBuilder.withDescriptor(errorKeyFieldBuilder.build()).build();
    }
}
