/*
 * Singleton Encoder for StageDeviceEvent values written to a CodedOutput. Its static initializer
 * builds two field descriptors, stageId with tag 1 and device with tag 2.
 */
package unnamed;

import java.io.IOException;

final class StageDeviceSerializer implements Encoder {
    static final StageDeviceSerializer INSTANCE = new StageDeviceSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        StageDeviceEvent event = (StageDeviceEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // For each field, a FieldTag gets its number before being built and attached to the named
        // builder.
        ChannelRegistry.Builder stageIdBuilder = ChannelRegistry.builder("stageId");
        FieldTag stageIdTag = new FieldTag();
        stageIdTag.setTag(1);
        stageIdBuilder.withProperty(stageIdTag.build()).build();
        ChannelRegistry.Builder deviceBuilder = ChannelRegistry.builder("device");
        FieldTag deviceTag = new FieldTag();
        deviceTag.setTag(2);
        deviceBuilder.withProperty(deviceTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StageDeviceSerializer() {
    }
}
