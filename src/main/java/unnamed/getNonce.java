/*
 * Singleton Encoder whose encode casts the source to HiAnalyticsUtils and the target to
 * CodedOutput. The static initializer builds two descriptors with a
 * CommonConstantReqAccessTokenParam builder, tag 1 for "eventType" and tag 2 for "errorCode", and
 * keeps them in static fields.
 */
package unnamed;

import java.io.IOException;

final class getNonce implements Encoder {
    static final getNonce INSTANCE = new getNonce();
    /**
     * Assigned exactly once, in the static initializer, as final static fields require.
     */
    private static final ChannelRegistry eventTypeTag;
    private static final ChannelRegistry errorCodeTag;

    private getNonce() {

    }
    @Override
    public final void encode(Object source, Object target) throws IOException {
        HiAnalyticsUtils utils = (HiAnalyticsUtils)source;
        CodedOutput output = (CodedOutput)target;
        throw null;
    }
    static {
        {
            CommonConstantReqAccessTokenParam commonConstantReqAccessTokenParam = new CommonConstantReqAccessTokenParam();
            commonConstantReqAccessTokenParam.setTag(0x1);
            eventTypeTag = ChannelRegistry.channel("eventType").attach(commonConstantReqAccessTokenParam.build()).commit();
        }
        {
            CommonConstantReqAccessTokenParam commonConstantReqAccessTokenParam = new CommonConstantReqAccessTokenParam();
            commonConstantReqAccessTokenParam.setTag(0x2);
            errorCodeTag = ChannelRegistry.channel("errorCode").attach(commonConstantReqAccessTokenParam.build()).commit();
        }
    }
}
