/*
 * Message type with two list fields, both starting as empty lists, and a default instance
 * registered in the static block. dynamicMethod answers the base class's requests by selector.
 */
package unnamed;

public final class PanelMessage extends ProtoMessage {
    static final PanelMessage DEFAULT_INSTANCE = new PanelMessage();
    private ProtoList endInfo = emptyProtoList();
    private ProtoList startInfo = emptyProtoList();

    static {
        registerDefaultInstance(PanelMessage.class, DEFAULT_INSTANCE);
    }

    private PanelMessage() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // As in the other message types, the selector minus one picks the answer, and any unknown
        // value returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new PanelMessage();
            }
            if (i2 == 4) {
                return new PanelBuilder((byte) 0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // The info array names ColorPickerMessage twice, between its string entries.
        Object[] objArr = {"", ColorPickerMessage.class, "", ColorPickerMessage.class};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
}
