/*
 * Schema singleton for RequestResult values. At class initialization it builds three field specs
 * (request, result and durationMs), tagged 1 to 3 in declaration order. encode casts its arguments
 * to RequestResult and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class RequestResultSchema implements MessageEncoder {

    static final RequestResultSchema INSTANCE = new RequestResultSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("request");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("result");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("durationMs");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value of another type throws ClassCastException before the context is cast.
        RequestResult message = (RequestResult) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private RequestResultSchema() {
    }
}
