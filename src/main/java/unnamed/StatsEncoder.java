/*
 * Singleton encoder for stats records. Its static block declares logEventKey, eventCount and
 * inferenceDurationStats with tags 1, 2 and 3.
 */
package unnamed;

import java.io.IOException;

final class StatsEncoder implements Encoder {
    /**
     * The single shared instance; the private constructor stops other code from creating more.
     */
    static final StatsEncoder INSTANCE = new StatsEncoder();

    static {
        // Each field is looked up by name, given a numbered tag through a new TagBuilder, and
        // built into a descriptor.
        ChannelRegistry.Field logEventKey = ChannelRegistry.field("logEventKey");
        TagBuilder logEventKeyBuilder = new TagBuilder();
        logEventKeyBuilder.setTag(1);
        logEventKey.withBuilder(logEventKeyBuilder.build()).build();
        ChannelRegistry.Field eventCount = ChannelRegistry.field("eventCount");
        TagBuilder eventCountBuilder = new TagBuilder();
        eventCountBuilder.setTag(2);
        eventCount.withBuilder(eventCountBuilder.build()).build();
        ChannelRegistry.Field inferenceDurationStats = ChannelRegistry.field("inferenceDurationStats");
        TagBuilder inferenceDurationStatsBuilder = new TagBuilder();
        inferenceDurationStatsBuilder.setTag(3);
        inferenceDurationStats.withBuilder(inferenceDurationStatsBuilder.build()).build();
    }

    private StatsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast first, so a wrong record or output type fails with
        // ClassCastException.
        StatsRecord record = (StatsRecord) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
