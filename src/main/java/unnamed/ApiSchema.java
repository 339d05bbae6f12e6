/*
 * Declares the schema for ApiInfo messages as a singleton. Class initialization builds one field
 * spec, "api", tagged 1. encode casts its arguments to ApiInfo and EncoderContext, so arguments of
 * any other type throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

final class ApiSchema implements MessageEncoder {

    static final ApiSchema INSTANCE = new ApiSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("api");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ApiInfo message = (ApiInfo) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private ApiSchema() {
    }
}
