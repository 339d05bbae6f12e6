/*
 * Provides one shared Dispatcher whose static initializer builds three ChannelRegistry
 * descriptors, named errorCode, imageInfo and isColdCall, using TagBuilder tags 1, 2 and 3. Its
 * accept method treats the first argument as an InnerPingHandler and the second as a CodedOutput.
 */
package unnamed;

import java.io.IOException;

final class InnerPingHandlerEncoder implements Dispatcher {
    /**
     * Assigned once in the static block, and the private constructor keeps this the only instance.
     */
    static final InnerPingHandlerEncoder instance;

    static {
        instance = new InnerPingHandlerEncoder();
        // Field descriptors carrying protobuf tags 1 to 3
        final ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
        final TagBuilder errorCodeTag = new TagBuilder();
        errorCodeTag.tag(1);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        final ChannelRegistry.Builder imageInfoBuilder = ChannelRegistry.builder("imageInfo");
        final TagBuilder imageInfoTag = new TagBuilder();
        imageInfoTag.tag(2);
        imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        final ChannelRegistry.Builder isColdCallBuilder = ChannelRegistry.builder("isColdCall");
        final TagBuilder isColdCallTag = new TagBuilder();
        isColdCallTag.tag(3);
        isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    }

    private InnerPingHandlerEncoder() {
    }

    @Override
    public final void accept(final Object o, final Object o2) throws IOException {
        // The cast throws ClassCastException if the caller passes some other type.
        final InnerPingHandler innerPingHandler = (InnerPingHandler) o;
        final CodedOutput codedOutput = (CodedOutput) o2;
        throw null;
    }
}
