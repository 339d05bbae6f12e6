/*
 * Message that carries image bytes, a MIME type and an encoding, plus a bit mask of which fields
 * were set. It follows the same pattern as DetectionConfig. A DEFAULT_INSTANCE is registered with
 * MessageBase, builders are created from it, and ImageMessageBuilder calls the static setters
 * here.
 */
package unnamed;

public final class ImageMessage extends MessageBase {

    /**
     * The setters here add 2 for the MIME type and 4 for the encoding, so setting both gives 6.
     */
    int presentFlags;
    private ByteSequence content;
    String mimeType;
    String encoding;

    private ImageMessage() {
        // Every field starts as an empty value rather than null, so reading the default instance
        // never returns null.
        this.content = ByteSequence.EMPTY;
        this.mimeType = "";
        this.encoding = "";
    }

    final static ImageMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ImageMessage();
        MessageBase.registerDefaultInstance(ImageMessage.class, DEFAULT_INSTANCE);
    }

    public final static ImageMessageBuilder newBuilder() {
        return (ImageMessageBuilder) ImageMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(int j, Object obj, Object obj2) {
        // Same dispatch as in DetectionConfig: a j of 4 gives a new message, 5 a new builder and 6
        // the default instance.
        switch (j - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return MessageBase.newMessageInfo(ImageMessage.DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            case 3:
                return new ImageMessage();
            case 4:
                return new ImageMessageBuilder();
            case 5:
                return ImageMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static void setMimeType(ImageMessage message, String mimeType) {
        message.presentFlags |= 2;
        message.mimeType = mimeType;
    }

    static void setEncoding(ImageMessage message, String encoding) {
        message.presentFlags |= 4;
        message.encoding = encoding;
    }
}
