/*
 * Message that holds up to four optional images (frame, face, document and barcode) and a bit mask
 * recording which of them were set. DetectionConfigBuilder builds instances by calling the static
 * setters here. DEFAULT_INSTANCE is registered with MessageBase when the class loads, and every
 * new builder starts from it.
 */
package unnamed;

public final class DetectionConfig extends MessageBase {

    /**
     * Bit mask of the fields that are set: 1 is frame, 2 is face, 4 is document and 8 is barcode.
     * Setting frame and barcode gives 9. The setters only ever add bits.
     */
    int presentFlags;
    ImageMessage frameImage;
    ImageMessage faceImage;
    ImageMessage documentImage;
    ImageMessage barcodeImage;

    private DetectionConfig() {
    }

    final static DetectionConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DetectionConfig();
        MessageBase.registerDefaultInstance(DetectionConfig.class, DEFAULT_INSTANCE);
    }

    public final static DetectionConfigBuilder newBuilder() {
        return (DetectionConfigBuilder) DetectionConfig.DEFAULT_INSTANCE.createBuilder();
    }

    static void setFrameImage(DetectionConfig message, ImageMessage frameImage) {
        // throws on null
        frameImage.getClass();
        message.frameImage = frameImage;
        message.presentFlags |= 1;
    }

    static void setBarcodeImage(DetectionConfig message, ImageMessage barcodeImage) {
        barcodeImage.getClass();
        message.barcodeImage = barcodeImage;
        message.presentFlags |= 8;
    }

    static void setDocumentImage(DetectionConfig message, ImageMessage documentImage) {
        documentImage.getClass();
        message.documentImage = documentImage;
        message.presentFlags |= 4;
    }

    static void setFaceImage(DetectionConfig message, ImageMessage faceImage) {
        faceImage.getClass();
        message.faceImage = faceImage;
        message.presentFlags |= 2;
    }

    @Override
    protected final Object dynamicMethod(int j, Object obj, Object obj2) {
        // Dispatches on j. A j of 1 returns the byte 1, 3 returns the message info, 4 a new empty
        // message, 5 a new builder and 6 the default instance. A j of 2, or any other value,
        // returns null.
        switch (j - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return MessageBase.newMessageInfo(
                        DetectionConfig.DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""}
                );
            case 3:
                return new DetectionConfig();
            case 4:
                return new DetectionConfigBuilder();
            case 5:
                return DetectionConfig.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
