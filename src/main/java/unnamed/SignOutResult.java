/*
 * Singleton encoder for a value with one field, optionsType, whose descriptor is built once when
 * the class loads.
 */
package unnamed;

import java.io.IOException;

final class SignOutResult implements Encoder {
    static final SignOutResult INSTANCE = new SignOutResult();
    private static final ChannelRegistry optionsTypeCodec;

    static {
        // The descriptor pairs the field name with a property carrying tag 1.
        ChannelRegistry.INotificationSideChannel optionsTypeBuilder = ChannelRegistry.builder("optionsType");
        CommonConstantReqAccessTokenParam optionsTypeTag = new CommonConstantReqAccessTokenParam();
        optionsTypeTag.setTag(1);
        optionsTypeCodec = optionsTypeBuilder.withProperty(optionsTypeTag.build()).build();
    }

    private SignOutResult() {
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Arguments of the wrong type fail here with ClassCastException.
        HuaweiIdAuthAPIServiceImpl impl = (HuaweiIdAuthAPIServiceImpl) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
