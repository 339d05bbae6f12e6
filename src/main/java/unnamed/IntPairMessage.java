/*
 * Declares a lite protocol buffer message with one shared default instance, which is registered
 * with LiteMessage when the class loads.
 */
package unnamed;

/**
 * Lite protocol buffer message with two int fields.
 */

public final class IntPairMessage extends LiteMessage {
    static final IntPairMessage INSTANCE = new IntPairMessage();
    private int sizeCache;
    private int hashCache;

    static {
        LiteMessage.registerDefaultInstance(IntPairMessage.class, INSTANCE);
    }

    private IntPairMessage() {
        super();
    }

    @Override
    protected final Object dispatch(final int i, Object firstObject, Object secondObject) {
        Object object;
        // The operation code is shifted down by one before matching. Code 1 reaches case 0 and
        // returns the byte 1, code 4 builds a new message, and code 6 returns the shared instance;
        // any unmatched code returns null.
        switch (i - 1) {
            case 0: {
                object = Byte.valueOf((byte) 1);
                break;
            }
            case 1: {
                object = null;
                break;
            }
            case 2: {
                object = "";
                Object[] parameters = new Object[]{object, object};
                object = newMessageInfo(INSTANCE, "", parameters);
                break;
            }
            case 3: {
                object = new IntPairMessage();
                break;
            }
            case 4: {
                object = new IntPairMessageBuilder(null);
                break;
            }
            case 5: {
                object = INSTANCE;
                break;
            }
            default: {
                object = null;
            }
        }
        return object;
    }
}
