/*
 * Singleton encoder whose class load builds three field descriptors, named modelType, isDownloaded
 * and modelName and tagged 1, 2 and 3. The instance is reached through INSTANCE, because the
 * constructor is private.
 */
package unnamed;

import java.io.IOException;

final class ModelStateEncoder implements Encoder {
    static final ModelStateEncoder INSTANCE = new ModelStateEncoder();
    private static final FieldDescriptor isDownloadedDescriptor;
    private static final FieldDescriptor modelNameDescriptor;
    private static final FieldDescriptor modelTypeDescriptor;

    static {
        // Each descriptor is built the same way: a named builder, an AtProtobuf carrying a tag
        // number, and build(). The tags here are 1, 2 and 3, in that order.
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        AtProtobuf modelTypeTag = new AtProtobuf();
        modelTypeTag.tag(1);
        modelTypeDescriptor = modelTypeBuilder.withProperty(modelTypeTag.build()).build();
        FieldDescriptor.Builder isDownloadedBuilder = FieldDescriptor.builder("isDownloaded");
        AtProtobuf isDownloadedTag = new AtProtobuf();
        isDownloadedTag.tag(2);
        isDownloadedDescriptor = isDownloadedBuilder.withProperty(isDownloadedTag.build()).build();
        FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
        AtProtobuf modelNameTag = new AtProtobuf();
        modelNameTag.tag(3);
        modelNameDescriptor = modelNameBuilder.withProperty(modelNameTag.build()).build();
    }

    private ModelStateEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NfcCompositeAnimationOne animated = (NfcCompositeAnimationOne) obj;
        CodedOutput coded = (CodedOutput) obj2;
        throw null;
    }
}
