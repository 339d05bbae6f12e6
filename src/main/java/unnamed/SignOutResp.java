/*
 * Singleton encoder for a value with three fields, logEventKey, eventCount and
 * inferenceDurationStats, whose descriptors are built once when the class loads and kept in static
 * fields.
 */
package unnamed;

import java.io.IOException;

final class SignOutResp implements Encoder {
    /**
     * Shared instance; the private constructor prevents any other.
     */
    static final SignOutResp INSTANCE = new SignOutResp();
    private static final ChannelRegistry logEventKeyCodec;
    private static final ChannelRegistry eventCountCodec;
    private static final ChannelRegistry inferenceDurationStatsCodec;

    static {
        // Each descriptor pairs a field name with a property carrying its numeric tag, numbered 1
        // to 3 in the order the fields are declared.
        ChannelRegistry.INotificationSideChannel logEventKeyBuilder = ChannelRegistry.builder("logEventKey");
        CommonConstantReqAccessTokenParam logEventKeyTag = new CommonConstantReqAccessTokenParam();
        logEventKeyTag.setTag(1);
        logEventKeyCodec = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        ChannelRegistry.INotificationSideChannel eventCountBuilder = ChannelRegistry.builder("eventCount");
        CommonConstantReqAccessTokenParam eventCountTag = new CommonConstantReqAccessTokenParam();
        eventCountTag.setTag(2);
        eventCountCodec = eventCountBuilder.withProperty(eventCountTag.build()).build();
        // inferenceDurationStats gets tag 3, following logEventKey at 1 and eventCount at 2.
        ChannelRegistry.INotificationSideChannel inferenceDurationStatsBuilder = ChannelRegistry.builder("inferenceDurationStats");
        CommonConstantReqAccessTokenParam inferenceDurationStatsTag = new CommonConstantReqAccessTokenParam();
        inferenceDurationStatsTag.setTag(3);
        inferenceDurationStatsCodec = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsTag.build()).build();
    }

    private SignOutResp() {
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Arguments of the wrong type fail here with ClassCastException.
        HwIDConstant constant = (HwIDConstant) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
