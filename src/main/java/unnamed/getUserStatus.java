/*
 * Singleton Encoder holding three named descriptors, each built with a numeric tag property.
 * mergeFrom casts its arguments and then throws, so it never encodes anything.
 */
package unnamed;

import java.io.IOException;

final class getUserStatus implements Encoder {
    static final getUserStatus INSTANCE = new getUserStatus();
    private static final ChannelRegistry LOG_EVENT_KEY;
    private static final ChannelRegistry INFERENCE_DURATION_STATS;
    private static final ChannelRegistry EVENT_COUNT;

    static {
        // Tags follow the builder order, not the field order: logEventKey gets 1, eventCount 2 and
        // inferenceDurationStats 3, even though INFERENCE_DURATION_STATS is declared before
        // EVENT_COUNT.
        ChannelRegistry.INotificationSideChannel logEventKeyBuilder = ChannelRegistry.builder("logEventKey");
        CommonConstantReqAccessTokenParam logEventKeyTag = new CommonConstantReqAccessTokenParam();
        logEventKeyTag.setTag(1);
        LOG_EVENT_KEY = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
        ChannelRegistry.INotificationSideChannel eventCountBuilder = ChannelRegistry.builder("eventCount");
        CommonConstantReqAccessTokenParam eventCountTag = new CommonConstantReqAccessTokenParam();
        eventCountTag.setTag(2);
        EVENT_COUNT = eventCountBuilder.withProperty(eventCountTag.build()).build();
        ChannelRegistry.INotificationSideChannel inferenceStatsBuilder = ChannelRegistry.builder("inferenceDurationStats");
        CommonConstantReqAccessTokenParam inferenceStatsTag = new CommonConstantReqAccessTokenParam();
        inferenceStatsTag.setTag(3);
        INFERENCE_DURATION_STATS = inferenceStatsBuilder.withProperty(inferenceStatsTag.build()).build();
    }

    private getUserStatus() {}

    @Override
    public final void mergeFrom(Object o, Object o2) throws IOException {
        // The casts run first, so arguments of the wrong type raise ClassCastException instead of
        // the NullPointerException that throw null produces.
        getHuaweiIdGetTokenOptions dataEncodingVector = (getHuaweiIdGetTokenOptions) o;
        CodedOutput objectEncoderVisitor = (CodedOutput) o2;
        // Encoding is not supported; always throws.
        throw null;
    }
}
