/*
 * Holds the DetectorEvent schema as a singleton. At class initialization it builds three field
 * specs: detectorOptions tagged 1, eventType tagged 2 and errorCode tagged 3. encode casts its
 * arguments to DetectorEvent and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class DetectorEventSchema implements MessageEncoder {

    static final DetectorEventSchema INSTANCE = new DetectorEventSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("detectorOptions");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("eventType");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("errorCode");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        DetectorEvent message = (DetectorEvent) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    /**
     * The constructor is private, so INSTANCE is the single object other classes can obtain.
     */
    private DetectorEventSchema() {
    }
}
