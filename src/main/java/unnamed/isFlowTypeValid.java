/*
 * Builds four lookup tables when the class loads, one per enum, and each turns a constant's
 * ordinal into a fixed case number starting at 1. Each table has one slot per constant of its
 * enum, and the slots for constants not listed stay 0. Every store is guarded: if a constant is
 * missing from the enum at run time, the NoSuchFieldError is caught and that slot stays 0, so
 * class initialization still completes. A switch on the stored number instead of on ordinal()
 * keeps the same cases even if the enum's declaration order changes.
 */
package unnamed;

/**
 * Holds only static state, which the static block below fills once.
 */
public abstract class isFlowTypeValid {
    /**
     * Each table maps an ordinal to a case number, and a 0 entry means the constant has no case in
     * that table.
     */
    public static final int[] $SwitchMap$unnamed$getTseStorageV11;
    public static final int[] $SwitchMap$unnamed$onRefreshCloneDetectionFailed$INotificationSideChannel;
    public static final int[] $SwitchMap$unnamed$onRefreshCloneDetectionFailed$RemoteActionCompatParcelizer;
    public static final int[] $SwitchMap$unnamed$onPrepareSignatureSuccess$RemoteActionCompatParcelizer;

    static {
        // The array is sized from values().length, so every ordinal of getTseStorageV11 is a valid
        // index; for example, if FEMALE has ordinal 1, genders[1] becomes 2.
        int[] genders = new int[getTseStorageV11.values().length];
        try {
            genders[getTseStorageV11.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            genders[getTseStorageV11.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            genders[getTseStorageV11.UNSPECIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            genders[getTseStorageV11.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$getTseStorageV11 = genders;

        // Case numbers 1 to 4 follow the order UNKNOWN, JPEG, JPEG2000_LOSSY, JPEG2000_LOSSLESS,
        // whatever positions those constants have in the enum.
        int[] compressions = new int[onRefreshCloneDetectionFailed.INotificationSideChannel.values().length];
        try {
            compressions[onRefreshCloneDetectionFailed.INotificationSideChannel.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            compressions[onRefreshCloneDetectionFailed.INotificationSideChannel.JPEG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            compressions[onRefreshCloneDetectionFailed.INotificationSideChannel.JPEG2000_LOSSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            compressions[onRefreshCloneDetectionFailed.INotificationSideChannel.JPEG2000_LOSSLESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$onRefreshCloneDetectionFailed$INotificationSideChannel = compressions;

        // Seven cases are numbered here, and any constant of this enum that is not listed, or is
        // missing at run time, maps to 0.
        int[] colorSpaces = new int[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.values().length];
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.RGB_24BIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.RGB_48BIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.YUV_422.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.GREYSCALE_8BIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            colorSpaces[onRefreshCloneDetectionFailed.RemoteActionCompatParcelizer.GREYSCALE_16BIT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$onRefreshCloneDetectionFailed$RemoteActionCompatParcelizer = colorSpaces;

        // Uses the same scheme for onPrepareSignatureSuccess.RemoteActionCompatParcelizer,
        // numbering its seven listed constants 1 to 7; this enum is different from the one of the
        // same simple name nested in onRefreshCloneDetectionFailed.
        int[] sourceTypes = new int[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.values().length];
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.STATIC_PHOTOGRAPH_FROM_UNKNOWN_SOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.STATIC_PHOTOGRAPH_FROM_DIGITAL_STILL_IMAGE_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.STATIC_PHOTOGRAPH_FROM_SCANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.VIDEO_FRAME_FROM_UNKNOWN_SOURCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.VIDEO_FRAME_FROM_ANALOGUE_VIDEO_CAMERA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypes[onPrepareSignatureSuccess.RemoteActionCompatParcelizer.VIDEO_FRAME_FROM_DIGITAL_VIDEO_CAMERA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$onPrepareSignatureSuccess$RemoteActionCompatParcelizer = sourceTypes;
    }
}
