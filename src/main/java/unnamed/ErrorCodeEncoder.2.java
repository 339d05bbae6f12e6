package unnamed;

import java.io.IOException;

final class ErrorCodeEncoder implements EventEncoder {
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        ChannelRegistry.Entry channel = ChannelRegistry.get("errorCode");
        FieldBuilder fieldBuilder = new FieldBuilder();
        fieldBuilder.setNumber(1);
        channel.add(fieldBuilder.build()).commit();
    }

    private ErrorCodeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
