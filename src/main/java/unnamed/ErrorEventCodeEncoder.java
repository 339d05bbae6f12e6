/*
 * Singleton encoder for ErrorEvent values. During class initialization its static block registers
 * a ChannelRegistry entry named errorCode with field number 1 and commits it.
 */
package unnamed;

import java.io.IOException;

final class ErrorEventCodeEncoder implements EventEncoder {
    static final ErrorEventCodeEncoder INSTANCE = new ErrorEventCodeEncoder();

    static {
        ChannelRegistry.Entry channel = ChannelRegistry.get("errorCode");
        FieldBuilder fieldBuilder = new FieldBuilder();
        fieldBuilder.setNumber(1);
        channel.add(fieldBuilder.build()).commit();
    }

    private ErrorEventCodeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
