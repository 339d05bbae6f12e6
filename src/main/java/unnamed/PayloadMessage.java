/*
 * Holds one message with a float, two ints, a byte payload and a string, all starting at zero or
 * empty. A single default instance is built and registered with MessageBase when the class loads.
 * dispatchMethod answers requests by code.
 */
package unnamed;

public final class PayloadMessage extends MessageBase {
    static final PayloadMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PayloadMessage();
        MessageBase.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    private float ratio;
    private int bits;
    private ByteData payload = ByteData.EMPTY;
    private int version;
    private String label = "";

    private PayloadMessage() {}

    @Override
    protected final Object dispatchMethod(int i, Object arg1, Object methodToInvoke) {
        // Codes are shifted down by one. So code 1 gives (byte) 1, 3 gives the message info, 4 a
        // new PayloadMessage, 5 a builder, 6 the shared default, and any other code null.
        int ordinal = i - 1;
        switch (ordinal) {
            default:
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return new PayloadMessageBuilder(null);
            case 3:
                return new PayloadMessage();
        }
    }
}
