/*
 * Singleton encoder for RecognitionOptions values, declaring one field named useRecognition with
 * tag 1. The static block builds that field's descriptor from a ChannelRegistry builder and a
 * ProtoTagBuilder tag.
 */
package unnamed;

import java.io.IOException;

final class RecognitionEncoder implements Encoder {
    static final RecognitionEncoder INSTANCE = new RecognitionEncoder();

    // Builds the descriptor of the encoded field; the result is not kept.
    static {
        ChannelRegistry.Builder useRecognitionField = ChannelRegistry.builder("useRecognition");
        ProtoTagBuilder useRecognitionTag = new ProtoTagBuilder();
        useRecognitionTag.tag(1);
        useRecognitionField.withProperty(useRecognitionTag.build()).build();
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // A value that is not a RecognitionOptions, or a context that is not a CodedOutput, fails
        // here with ClassCastException.
        RecognitionOptions recognition = (RecognitionOptions) value;
        CodedOutput dataEncoderContext = (CodedOutput) context;
        throw null;
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private RecognitionEncoder() {
    }
}
