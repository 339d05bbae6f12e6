/*
 * Schema singleton for LogEventStats values. Class initialization builds three field specs
 * (logEventKey, eventCount and inferenceDurationStats), tagged 1 to 3. encode casts its arguments
 * to LogEventStats and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class LogEventStatsSchema implements MessageEncoder {

    static final LogEventStatsSchema INSTANCE = new LogEventStatsSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("logEventKey");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("eventCount");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("inferenceDurationStats");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The field list matches InferenceDurationSchema; what differs is the cast target,
        // LogEventStats.
        LogEventStats message = (LogEventStats) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private LogEventStatsSchema() {
    }
}
