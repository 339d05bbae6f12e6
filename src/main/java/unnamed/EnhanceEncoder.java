/*
 * Singleton Encoder whose encode casts its arguments to ScheduledThreadPoolExecutorEnhance and
 * CodedOutput. Loading the class builds four field descriptors, cameraId, physicalCameraIds,
 * deviceModel and enableMlDenoiser, with tags 1 to 4 in that order.
 */
package unnamed;

import java.io.IOException;

final class EnhanceEncoder implements Encoder {
    /**
     * Sole instance; the private constructor keeps other code from creating more.
     */
    final static EnhanceEncoder INSTANCE = new EnhanceEncoder();

    private EnhanceEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts run first, so a value of another type or a target that is not a CodedOutput
        // fails with ClassCastException.
        ScheduledThreadPoolExecutorEnhance enhance = (ScheduledThreadPoolExecutorEnhance) value;
        CodedOutput output = (CodedOutput) target;
        throw null;
    }

    static {
        // Same three steps per field: look up the named channel, give a new tag holder its number,
        // then attach the created tag and build.
        ChannelRegistry.INotificationSideChannel cameraIdField = ChannelRegistry.channel("cameraId");
        FlutterHmsProfileExternalSyntheticLambda0 cameraIdTag = new FlutterHmsProfileExternalSyntheticLambda0();
        cameraIdTag.setTag(1);
        cameraIdField.withTag(cameraIdTag.create()).build();
        ChannelRegistry.INotificationSideChannel physicalCameraIdsField = ChannelRegistry.channel("physicalCameraIds");
        FlutterHmsProfileExternalSyntheticLambda0 physicalCameraIdsTag = new FlutterHmsProfileExternalSyntheticLambda0();
        physicalCameraIdsTag.setTag(2);
        physicalCameraIdsField.withTag(physicalCameraIdsTag.create()).build();
        ChannelRegistry.INotificationSideChannel deviceModelField = ChannelRegistry.channel("deviceModel");
        FlutterHmsProfileExternalSyntheticLambda0 deviceModelTag = new FlutterHmsProfileExternalSyntheticLambda0();
        deviceModelTag.setTag(3);
        deviceModelField.withTag(deviceModelTag.create()).build();
        ChannelRegistry.INotificationSideChannel denoiserField = ChannelRegistry.channel("enableMlDenoiser");
        FlutterHmsProfileExternalSyntheticLambda0 denoiserTag = new FlutterHmsProfileExternalSyntheticLambda0();
        denoiserTag.setTag(4);
        denoiserField.withTag(denoiserTag.create()).build();
    }
}
