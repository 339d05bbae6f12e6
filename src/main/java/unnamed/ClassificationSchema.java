/*
 * Declares the schema for Classification messages as a singleton. Its static block runs once, at
 * class initialization, and builds four field specs, category through labelCount, tagged 1 to 4 in
 * the order written. encode casts the value to Classification and the output to EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class ClassificationSchema implements MessageEncoder {

    static final ClassificationSchema INSTANCE = new ClassificationSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("category");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("classificationConfidence");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("trackingId");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();

        FieldSpec.Builder field4 = FieldSpec.builder("labelCount");
        TagBuilder tag4 = new TagBuilder();
        tag4.setTag(4);
        field4.withProperty(tag4.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Both casts run first, so a mismatched argument fails with ClassCastException before the
        // context is used.
        Classification message = (Classification) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private ClassificationSchema() {
    }
}
