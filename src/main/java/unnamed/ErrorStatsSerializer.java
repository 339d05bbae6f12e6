/*
 * Singleton Encoder whose encode method casts its arguments to ErrorStats and CodedOutput. The
 * static initializer builds five field descriptors, each paired with a tag: durationMs 1,
 * handledErrors 2, partiallyHandledErrors 3, unhandledErrors 4 and httpResponseCode 5.
 */
package unnamed;

import java.io.IOException;

final class ErrorStatsSerializer implements Encoder {
    static final ErrorStatsSerializer INSTANCE = new ErrorStatsSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ErrorStats errorStats = (ErrorStats) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // Each descriptor follows the same three steps: open a named builder, set the number on a
        // new FieldTag, then attach the built tag as a property and build. Tags run from 1 to 5
        // with no gaps.
        ChannelRegistry.Builder durationMsBuilder = ChannelRegistry.builder("durationMs");
        FieldTag durationMsTag = new FieldTag();
        durationMsTag.setTag(1);
        durationMsBuilder.withProperty(durationMsTag.build()).build();
        ChannelRegistry.Builder handledErrorsBuilder = ChannelRegistry.builder("handledErrors");
        FieldTag handledErrorsTag = new FieldTag();
        handledErrorsTag.setTag(2);
        handledErrorsBuilder.withProperty(handledErrorsTag.build()).build();
        ChannelRegistry.Builder partiallyHandledErrorsBuilder = ChannelRegistry.builder("partiallyHandledErrors");
        FieldTag partiallyHandledErrorsTag = new FieldTag();
        partiallyHandledErrorsTag.setTag(3);
        partiallyHandledErrorsBuilder.withProperty(partiallyHandledErrorsTag.build()).build();
        ChannelRegistry.Builder unhandledErrorsBuilder = ChannelRegistry.builder("unhandledErrors");
        FieldTag unhandledErrorsTag = new FieldTag();
        unhandledErrorsTag.setTag(4);
        unhandledErrorsBuilder.withProperty(unhandledErrorsTag.build()).build();
        ChannelRegistry.Builder httpResponseCodeBuilder = ChannelRegistry.builder("httpResponseCode");
        FieldTag httpResponseCodeTag = new FieldTag();
        httpResponseCodeTag.setTag(5);
        httpResponseCodeBuilder.withProperty(httpResponseCodeTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ErrorStatsSerializer() {
    }
}
