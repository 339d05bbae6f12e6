/*
 * Singleton encoder for InferenceEvent values. During class initialization it registers two
 * ChannelRegistry entries, inferenceCommonLogEvent with field number 1 and imageInfo with field
 * number 2.
 */
package unnamed;

import java.io.IOException;

final class InferenceLogEncoder implements EventEncoder {
    static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    static {
        // Each entry is fetched by name, gets one field from a fresh FieldBuilder, and is
        // committed before the next entry is fetched.
        ChannelRegistry.Entry channel = ChannelRegistry.get("inferenceCommonLogEvent");
        FieldBuilder fieldBuilder = new FieldBuilder();
        fieldBuilder.setNumber(1);
        channel.add(fieldBuilder.build()).commit();
        ChannelRegistry.Entry channel2 = ChannelRegistry.get("imageInfo");
        FieldBuilder fieldBuilder2 = new FieldBuilder();
        fieldBuilder2.setNumber(2);
        channel2.add(fieldBuilder2.build()).commit();
    }

    private InferenceLogEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        InferenceEvent inferenceEvent = (InferenceEvent) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
