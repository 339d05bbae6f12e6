/*
 * Builder whose base message is ColorPickerMessage's shared default instance.
 */
package unnamed;

public final class ColorPickerBuilder extends ProtoBuilder {
    ColorPickerBuilder(byte b) {
        this();
    }

    private ColorPickerBuilder() {
        super(ColorPickerMessage.DEFAULT_INSTANCE);
    }
}
