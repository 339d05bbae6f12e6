/*
 * Message type with one shared default instance, which the static block registers with the base
 * class. Its dynamicMethod answers the base class's requests, picking the answer by an integer
 * selector.
 */
package unnamed;

public final class ColorPickerMessage extends ProtoMessage {
    static final ColorPickerMessage DEFAULT_INSTANCE = new ColorPickerMessage();
    private int bitField0 = 0;
    private Object value;

    static {
        registerDefaultInstance(ColorPickerMessage.class, DEFAULT_INSTANCE);
    }

    private ColorPickerMessage() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is shifted down by one. So 1 gives the byte 1, 3 the message info, 4 a
        // fresh instance, 5 a new ColorPickerBuilder and 6 the default instance; any other value
        // gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ColorPickerMessage();
            }
            if (i2 == 4) {
                return new ColorPickerBuilder((byte) 0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // Besides its string entries, the info array names AdMessage, OptionMessage and
        // DefaultMessage as classes.
        Object[] objArr = {"", "", AdMessage.class, OptionMessage.class, DefaultMessage.class};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
}
