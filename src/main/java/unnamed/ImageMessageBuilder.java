/*
 * Fluent builder for ImageMessage. Each setter calls copyOnWrite, forwards to the static setter on
 * the held instance, and returns this for chaining.
 */
package unnamed;

public final class ImageMessageBuilder extends MessageBuilderBase {

    ImageMessageBuilder() {
        super(ImageMessage.DEFAULT_INSTANCE);
    }

    public final ImageMessageBuilder setMimeType(String v) {
        copyOnWrite();
        ImageMessage.setMimeType((ImageMessage) instance, v);
        return this;
    }

    public final ImageMessageBuilder setEncoding(String v) {
        copyOnWrite();
        ImageMessage.setEncoding((ImageMessage) instance, v);
        return this;
    }
}
