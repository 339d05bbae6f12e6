/*
 * Schema singleton for EventError values. Class initialization builds two field specs, eventType
 * tagged 1 and errorCode tagged 2. encode casts its arguments to EventError and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class EventErrorSchema implements MessageEncoder {

    static final EventErrorSchema INSTANCE = new EventErrorSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("eventType");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("errorCode");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Arguments of the wrong types throw ClassCastException from these casts.
        EventError message = (EventError) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private EventErrorSchema() {
    }
}
