/*
 * Encodes scope parameters through a single shared instance. Its three field specs are built once
 * in the static initializer: language with tag 1, durationMs with tag 2 and errorCode with tag 3.
 */
package unnamed;

import java.io.IOException;

final class ScopeParamsEncoder implements FieldEncoder {
    private static final FieldSpec durationField;
    private static final FieldSpec errorCodeField;
    private static final FieldSpec languageField;
    static final ScopeParamsEncoder INSTANCE = new ScopeParamsEncoder();

    static {
        // The tag numbers set the encoded order, not the order in which the fields are declared
        // above.
        FieldSpec.Builder builder = FieldSpec.builder("language");
        CommonConstantReqAccessTokenParam tag = new CommonConstantReqAccessTokenParam();
        tag.setTag(1);
        languageField = builder.withProperty(tag.create()).build();
        FieldSpec.Builder builder2 = FieldSpec.builder("durationMs");
        CommonConstantReqAccessTokenParam tag2 = new CommonConstantReqAccessTokenParam();
        tag2.setTag(2);
        durationField = builder2.withProperty(tag2.create()).build();
        FieldSpec.Builder builder3 = FieldSpec.builder("errorCode");
        CommonConstantReqAccessTokenParam tag3 = new CommonConstantReqAccessTokenParam();
        tag3.setTag(3);
        errorCodeField = builder3.withProperty(tag3.create()).build();
    }

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private ScopeParamsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ScopeParams params = (ScopeParams) obj;
        EncoderOutput output = (EncoderOutput) obj2;
        throw null;
    }
}
