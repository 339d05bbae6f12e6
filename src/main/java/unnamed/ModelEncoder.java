/*
 * Holds a single shared Encoder for ModelInfo values. Its static initializer builds three field
 * descriptors, named modelType, isDownloaded and modelName, with tags 1, 2 and 3. The encode
 * method casts its arguments to ModelInfo and CodedOutput.
 */
package unnamed;

import java.io.IOException;

final class ModelEncoder implements Encoder {
    static final ModelEncoder instance = new ModelEncoder();
    private static final ChannelRegistry modelTypeKey;
    private static final ChannelRegistry isDownloadedKey;
    private static final ChannelRegistry modelNameKey;

    @Override // unnamed.Encoder
    public final void encode(Object value, Object output) throws IOException {
        ModelInfo info = (ModelInfo) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    /**
     * The private constructor makes instance the only object of this class.
     */
    private ModelEncoder() {
    }

    static {
        // Each descriptor pairs a field name with a property whose tag is set on a FieldTagBuilder
        // before build, so each of the three fields carries its own number.
        ChannelRegistry.Builder builder = ChannelRegistry.builder("modelType");
        FieldTagBuilder tag = new FieldTagBuilder();
        tag.setTag(1);
        modelTypeKey = builder.withProperty(tag.build()).build();
        ChannelRegistry.Builder builder2 = ChannelRegistry.builder("isDownloaded");
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.setTag(2);
        isDownloadedKey = builder2.withProperty(tag2.build()).build();
        ChannelRegistry.Builder builder3 = ChannelRegistry.builder("modelName");
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.setTag(3);
        modelNameKey = builder3.withProperty(tag3.build()).build();
    }
}
