/*
 * Encodes resolution parameters through a single shared instance. Its three field specs are built
 * once in the static initializer: errorCode with tag 1, imageInfo with tag 2 and isColdCall with
 * tag 3.
 */
package unnamed;

import java.io.IOException;

final class ResolutionFlagEncoder implements FieldEncoder {
    private static final FieldSpec errorCodeField;
    private static final FieldSpec imageInfoField;
    private static final FieldSpec isColdCallField;
    static final ResolutionFlagEncoder INSTANCE = new ResolutionFlagEncoder();

    static {
        FieldSpec.Builder builder = FieldSpec.builder("errorCode");
        // Tags are built here with FieldTagBuilder, where the other encoders use
        // CommonConstantReqAccessTokenParam.
        FieldTagBuilder tag = new FieldTagBuilder();
        tag.setTag(1);
        errorCodeField = builder.withProperty(tag.create()).build();
        FieldSpec.Builder builder2 = FieldSpec.builder("imageInfo");
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.setTag(2);
        imageInfoField = builder2.withProperty(tag2.create()).build();
        FieldSpec.Builder builder3 = FieldSpec.builder("isColdCall");
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.setTag(3);
        isColdCallField = builder3.withProperty(tag3.create()).build();
    }

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private ResolutionFlagEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ResolutionParams params = (ResolutionParams) obj;
        EncoderOutput output = (EncoderOutput) obj2;
        throw null;
    }
}
