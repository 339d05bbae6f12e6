/*
 * Singleton encoder for duration records; its static block declares errorCode as tag 1 and
 * durationMs as tag 2.
 */
package unnamed;

import java.io.IOException;

final class DurationEncoder implements Encoder {
    /**
     * The single shared instance; the constructor is private.
     */
    static final DurationEncoder INSTANCE = new DurationEncoder();

    static {
        ChannelRegistry.Field errorCode = ChannelRegistry.field("errorCode");
        TagBuilder errorCodeBuilder = new TagBuilder();
        errorCodeBuilder.setTag(1);
        errorCode.withBuilder(errorCodeBuilder.build()).build();
        ChannelRegistry.Field durationMs = ChannelRegistry.field("durationMs");
        TagBuilder durationMsBuilder = new TagBuilder();
        durationMsBuilder.setTag(2);
        durationMs.withBuilder(durationMsBuilder.build()).build();
    }

    private DurationEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast first, so a wrong argument type fails with ClassCastException.
        DurationRecord record = (DurationRecord) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
