/*
 * Holds one Encoder instance plus three field descriptors built once in a static initializer. Each
 * descriptor comes from ChannelRegistry.builder with a name, inferenceCommonLogEvent, imageInfo or
 * detectorOptions. Each also gets one property whose tag is 1, 2 or 3.
 */
package unnamed;

import java.io.IOException;

final class SafetyDetect implements Encoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        HuaweiIdAuthAPIServiceImpl3 huaweiidAuthAPIServiceImpl3 = (HuaweiIdAuthAPIServiceImpl3) obj;
        CodedOutput output = (CodedOutput) obj2;
        throw null;
    }

    static final SafetyDetect instance = new SafetyDetect();
    private static final ChannelRegistry inferenceLogEvent;
    private static final ChannelRegistry imageInfoEvent;
    private static final ChannelRegistry detectorOptionsEvent;

    static {
        // Each descriptor gets its own CommonConstantReqAccessTokenParam, so the three tags stay
        // distinct. The tag is set before build() is called on that param object.
        ChannelRegistry.INotificationSideChannel inferenceBuilder = ChannelRegistry.builder("inferenceCommonLogEvent");
        CommonConstantReqAccessTokenParam inferenceTag = new CommonConstantReqAccessTokenParam();
        inferenceTag.setTag(1);
        inferenceLogEvent = inferenceBuilder.withProperty(inferenceTag.build()).build();
        ChannelRegistry.INotificationSideChannel imageInfoBuilder = ChannelRegistry.builder("imageInfo");
        CommonConstantReqAccessTokenParam imageInfoTag = new CommonConstantReqAccessTokenParam();
        imageInfoTag.setTag(2);
        imageInfoEvent = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        ChannelRegistry.INotificationSideChannel detectorOptionsBuilder = ChannelRegistry.builder("detectorOptions");
        CommonConstantReqAccessTokenParam detectorOptionsTag = new CommonConstantReqAccessTokenParam();
        detectorOptionsTag.setTag(3);
        detectorOptionsEvent = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    }

    /**
     * A private constructor keeps instance as the only SafetyDetect.
     */
    private SafetyDetect() {
    }
}
