/*
 * Declares the schema for BurstCapture messages as a singleton. When the class is first
 * initialized, its static block builds five field specs, numbered 1 to 5 in declaration order,
 * each paired with a tag from a fresh TagBuilder. encode casts its two arguments to BurstCapture
 * and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class BurstCaptureSchema implements MessageEncoder {

    static final BurstCaptureSchema INSTANCE = new BurstCaptureSchema();

    static {
        // Each field gets its own FieldSpec builder and TagBuilder, so no builder is reused
        // between fields, and the tag numbers follow the written order.
        FieldSpec.Builder field = FieldSpec.builder("options");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("latencyMs");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("burstCount");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();

        FieldSpec.Builder field4 = FieldSpec.builder("estimatedCaptureLatencyMs");
        TagBuilder tag4 = new TagBuilder();
        tag4.setTag(4);
        field4.withProperty(tag4.build()).build();

        FieldSpec.Builder field5 = FieldSpec.builder("errorCode");
        TagBuilder tag5 = new TagBuilder();
        tag5.setTag(5);
        field5.withProperty(tag5.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value of any other type makes this cast throw ClassCastException before the output is
        // cast.
        BurstCapture message = (BurstCapture) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    /**
     * The constructor is private, so INSTANCE is the only object other classes can obtain.
     */
    private BurstCaptureSchema() {
    }
}
