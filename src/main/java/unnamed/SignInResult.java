/*
 * Singleton encoder for a value with two fields, detectorOptions and errorCode, whose descriptors
 * are built once when the class loads.
 */
package unnamed;

import java.io.IOException;

final class SignInResult implements Encoder {
    /**
     * Shared instance; the private constructor prevents any other.
     */
    static final SignInResult INSTANCE = new SignInResult();
    private static final ChannelRegistry detectorOptionsCodec;
    private static final ChannelRegistry errorCodeCodec;

    static {
        // Each descriptor pairs a field name with a property carrying its numeric tag, here 1 for
        // detectorOptions and 2 for errorCode.
        ChannelRegistry.INotificationSideChannel detectorOptionsBuilder = ChannelRegistry.builder("detectorOptions");
        CommonConstantReqAccessTokenParam detectorOptionsTag = new CommonConstantReqAccessTokenParam();
        detectorOptionsTag.setTag(1);
        detectorOptionsCodec = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        ChannelRegistry.INotificationSideChannel errorCodeBuilder = ChannelRegistry.builder("errorCode");
        CommonConstantReqAccessTokenParam errorCodeTag = new CommonConstantReqAccessTokenParam();
        errorCodeTag.setTag(2);
        errorCodeCodec = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private SignInResult() {
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Arguments of the wrong type fail here with ClassCastException.
        setShippingAddress address = (setShippingAddress) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
