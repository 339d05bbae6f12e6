/*
 * Schema singleton for ErrorCodeEvent values, with the same layout as ErrorCodeOnlySchema: a
 * single errorCode field spec with tag 1, built once at class initialization. encode casts its
 * arguments to ErrorCodeEvent and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class ErrorCodeSchema implements MessageEncoder {

    static final ErrorCodeSchema INSTANCE = new ErrorCodeSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("errorCode");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ErrorCodeEvent message = (ErrorCodeEvent) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private ErrorCodeSchema() {
    }
}
