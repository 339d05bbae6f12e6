/*
 * Schema singleton for ErrorCodeOnlyEvent values. Class initialization builds one field spec,
 * errorCode with tag 1. encode casts the value to ErrorCodeOnlyEvent and the output to
 * EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class ErrorCodeOnlySchema implements MessageEncoder {

    static final ErrorCodeOnlySchema INSTANCE = new ErrorCodeOnlySchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("errorCode");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ErrorCodeOnlyEvent message = (ErrorCodeOnlyEvent) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private ErrorCodeOnlySchema() {
    }
}
