/*
 * Singleton ValueEncoder for ErrorInfo values. A static block builds two property descriptors,
 * "options" with tag 1 and "errorCode" with tag 2. writeTo takes the value and the CodedOutput as
 * plain Objects and casts them.
 */
package unnamed;

import java.io.IOException;

final class ErrorInfoEncoder implements ValueEncoder {
    /**
     * Only instance, since the constructor is private.
     */
    static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();

    static {
        ChannelRegistry.Builder optionsBuilder = ChannelRegistry.builder("options");
        TagBuilder optionsTag = new TagBuilder();
        optionsTag.setTag(1);
        optionsBuilder.withProperty(optionsTag.build()).build();
        ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
        TagBuilder errorCodeTag = new TagBuilder();
        errorCodeTag.setTag(2);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ErrorInfoEncoder() {
    }

    @Override
    public final void writeTo(Object obj, Object obj2) throws IOException {
        ErrorInfo errorInfo = (ErrorInfo) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
