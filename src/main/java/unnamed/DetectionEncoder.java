/*
 * Singleton encoder for detection records. Its static block declares five named fields, errorCode,
 * hasResult, isColdCall, imageInfo and detectorOptions, and gives each a tag from 1 to 5 in that
 * order through a TagBuilder.
 */
package unnamed;

import java.io.IOException;

final class DetectionEncoder implements Encoder {
    /**
     * The single shared instance; the private constructor keeps other code from creating more.
     */
    static final DetectionEncoder INSTANCE = new DetectionEncoder();

    static {
        // Each field follows the same steps: look up the field by name, set a tag on a new
        // TagBuilder, then attach the built tag and build the descriptor.
        ChannelRegistry.Field errorCode = ChannelRegistry.field("errorCode");
        TagBuilder errorCodeBuilder = new TagBuilder();
        errorCodeBuilder.setTag(1);
        errorCode.withBuilder(errorCodeBuilder.build()).build();
        ChannelRegistry.Field hasResult = ChannelRegistry.field("hasResult");
        TagBuilder hasResultBuilder = new TagBuilder();
        hasResultBuilder.setTag(2);
        hasResult.withBuilder(hasResultBuilder.build()).build();
        ChannelRegistry.Field isColdCall = ChannelRegistry.field("isColdCall");
        TagBuilder isColdCallBuilder = new TagBuilder();
        isColdCallBuilder.setTag(3);
        isColdCall.withBuilder(isColdCallBuilder.build()).build();
        ChannelRegistry.Field imageInfo = ChannelRegistry.field("imageInfo");
        TagBuilder imageInfoBuilder = new TagBuilder();
        imageInfoBuilder.setTag(4);
        imageInfo.withBuilder(imageInfoBuilder.build()).build();
        ChannelRegistry.Field detectorOptions = ChannelRegistry.field("detectorOptions");
        TagBuilder detectorOptionsBuilder = new TagBuilder();
        detectorOptionsBuilder.setTag(5);
        detectorOptions.withBuilder(detectorOptionsBuilder.build()).build();
    }

    private DetectionEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast first, so a wrong record or output type fails with
        // ClassCastException.
        DetectionRecord record = (DetectionRecord) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
