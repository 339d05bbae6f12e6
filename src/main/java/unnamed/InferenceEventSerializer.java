/*
 * Singleton Encoder for InferenceEvent values written to a CodedOutput. Its static initializer
 * builds two field descriptors, language with tag 1 and inferenceCommonLogEvent with tag 2.
 */
package unnamed;

import java.io.IOException;

final class InferenceEventSerializer implements Encoder {
    static final InferenceEventSerializer INSTANCE = new InferenceEventSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        InferenceEvent event = (InferenceEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // Each descriptor takes a named builder plus a FieldTag whose number is set before the tag
        // is built and attached.
        ChannelRegistry.Builder languageBuilder = ChannelRegistry.builder("language");
        FieldTag languageTag = new FieldTag();
        languageTag.setTag(1);
        languageBuilder.withProperty(languageTag.build()).build();
        ChannelRegistry.Builder inferenceCommonLogEventBuilder = ChannelRegistry.builder("inferenceCommonLogEvent");
        FieldTag inferenceCommonLogEventTag = new FieldTag();
        inferenceCommonLogEventTag.setTag(2);
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private InferenceEventSerializer() {
    }
}
