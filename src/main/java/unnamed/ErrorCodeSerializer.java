/*
 * Singleton Encoder for ErrorCodeEvent values written to a CodedOutput. Its static initializer
 * builds one field descriptor named errorCode carrying tag 1.
 */
package unnamed;

import java.io.IOException;

final class ErrorCodeSerializer implements Encoder {
    static final ErrorCodeSerializer INSTANCE = new ErrorCodeSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ErrorCodeEvent event = (ErrorCodeEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
        FieldTag errorCodeTag = new FieldTag();
        errorCodeTag.setTag(1);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    /**
     * Private, so callers share INSTANCE instead of creating their own.
     */
    private ErrorCodeSerializer() {
    }
}
