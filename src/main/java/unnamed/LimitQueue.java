/*
 * Single-instance PayloadEncoder for ErrorPayload values written to a CodedOutput. Its static
 * block builds an entry named "errorCode" from a FlutterHmsProfileExternalSyntheticLambda0 set to
 * 1, and discards the result.
 */
package unnamed;

import java.io.IOException;

final class LimitQueue implements PayloadEncoder {
    /**
     * The private constructor leaves this as the only instance.
     */
    static final LimitQueue INSTANCE = new LimitQueue();

    private LimitQueue() {
    }

    static {
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 flutterHmsProfileExternalSyntheticLambda0 = new FlutterHmsProfileExternalSyntheticLambda0();
        flutterHmsProfileExternalSyntheticLambda0.d(1);
        channel.b(flutterHmsProfileExternalSyntheticLambda0.a()).d();
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ErrorPayload payload = (ErrorPayload) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
