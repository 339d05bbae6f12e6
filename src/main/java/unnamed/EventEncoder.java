/*
 * Holds a single shared Encoder for ModelEvent values. Its static initializer builds three field
 * descriptors, named options, eventType and errorCode, with tags 1, 2 and 3. The encode method
 * casts its arguments to ModelEvent and CodedOutput.
 */
package unnamed;

import java.io.IOException;

final class EventEncoder implements Encoder {
    static final EventEncoder instance = new EventEncoder();
    private static final ChannelRegistry optionsKey;
    private static final ChannelRegistry eventTypeKey;
    private static final ChannelRegistry errorCodeKey;

    @Override // unnamed.Encoder
    public final void encode(Object value, Object output) throws IOException {
        ModelEvent event = (ModelEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    /**
     * The private constructor makes instance the only object of this class.
     */
    private EventEncoder() {
    }

    static {
        // Each descriptor pairs a field name with a property whose tag is set on a FieldTagBuilder
        // before build, so each of the three fields carries its own number.
        ChannelRegistry.Builder builder = ChannelRegistry.builder("options");
        FieldTagBuilder tag = new FieldTagBuilder();
        tag.setTag(1);
        optionsKey = builder.withProperty(tag.build()).build();
        ChannelRegistry.Builder builder2 = ChannelRegistry.builder("eventType");
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.setTag(2);
        eventTypeKey = builder2.withProperty(tag2.build()).build();
        ChannelRegistry.Builder builder3 = ChannelRegistry.builder("errorCode");
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.setTag(3);
        errorCodeKey = builder3.withProperty(tag3.build()).build();
    }
}
