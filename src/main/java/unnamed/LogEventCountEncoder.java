/*
 * Provides one shared encoder for LogEventCount messages. Its static initializer builds named
 * field descriptors tagged 1, 2 and 3 for logEventKey, eventCount and inferenceDurationStats.
 * Encode casts its arguments to LogEventCount and CodedOutput.
 */
package unnamed;

import java.io.IOException;

final class LogEventCountEncoder implements Encoder {
    static final LogEventCountEncoder instance = new LogEventCountEncoder();

    // Builds the descriptors of the encoded fields; the results are not kept.
    static {
        FieldSpec.Builder logEventKey = FieldSpec.named("logEventKey");
        // Each descriptor gets its number from a separate ProtobufTagBuilder, whose built result
        // is attached as a property.
        ProtobufTagBuilder logEventKeyTag = new ProtobufTagBuilder();
        logEventKeyTag.setTag(1);
        logEventKey.withProperty(logEventKeyTag.build()).build();
        FieldSpec.Builder eventCount = FieldSpec.named("eventCount");
        ProtobufTagBuilder eventCountTag = new ProtobufTagBuilder();
        eventCountTag.setTag(2);
        eventCount.withProperty(eventCountTag.build()).build();
        FieldSpec.Builder inferenceDurationStats = FieldSpec.named("inferenceDurationStats");
        ProtobufTagBuilder inferenceDurationStatsTag = new ProtobufTagBuilder();
        inferenceDurationStatsTag.setTag(3);
        inferenceDurationStats.withProperty(inferenceDurationStatsTag.build()).build();
    }

    /**
     * The private constructor leaves the static instance field as the only way to obtain this
     * encoder.
     */
    private LogEventCountEncoder() {
    }

    @Override
    public final void encode(Object message, Object writer) throws IOException {
        LogEventCount logEventCount = (LogEventCount) message;
        CodedOutput codedOutput = (CodedOutput) writer;
        throw null;
    }
}
