/*
 * Encodes permission parameters through a single shared instance. Its two field specs are built
 * once in the static initializer: maxResults with tag 1 and modelType with tag 2.
 */
package unnamed;

import java.io.IOException;

final class PermissionParamsEncoder implements FieldEncoder {
    private static final FieldSpec maxResultsField;
    private static final FieldSpec modelTypeField;
    static final PermissionParamsEncoder INSTANCE = new PermissionParamsEncoder();

    static {
        FieldSpec.Builder builder = FieldSpec.builder("maxResults");
        CommonConstantReqAccessTokenParam tag = new CommonConstantReqAccessTokenParam();
        tag.setTag(1);
        maxResultsField = builder.withProperty(tag.create()).build();
        FieldSpec.Builder builder2 = FieldSpec.builder("modelType");
        CommonConstantReqAccessTokenParam tag2 = new CommonConstantReqAccessTokenParam();
        tag2.setTag(2);
        modelTypeField = builder2.withProperty(tag2.create()).build();
    }

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private PermissionParamsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        PermissionParams params = (PermissionParams) obj;
        EncoderOutput output = (EncoderOutput) obj2;
        throw null;
    }
}
