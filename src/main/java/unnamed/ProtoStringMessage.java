/*
 * Protobuf-lite style message with two string fields, label and value, whose generic behaviour is
 * chosen by an integer code passed to dynamicMethod. One default instance is created and
 * registered with the base class when the class loads. dynamicMethod can return that instance, a
 * new empty message, a builder, message info or the initialization flag.
 */
package unnamed;

public final class ProtoStringMessage extends saveNotifySwitch {
    static final ProtoStringMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts at 2, a value the code below never writes; the default branch of dynamicMethod
     * replaces it with 1 or 0.
     */
    private byte memoizedIsInitialized = 2;
    public String label = "";
    public String value = "";

    private ProtoStringMessage() {
    }

    static {
        ProtoStringMessage protoStringMessage = new ProtoStringMessage();
        DEFAULT_INSTANCE = protoStringMessage;
        // Registration happens in the static block, so it is done before getDefaultInstance or
        // dynamicMethod can be reached.
        saveNotifySwitch.registerDefaultInstance(ProtoStringMessage.class, protoStringMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: code 1 returns the flag, 3 message info, 4 a new message,
        // 5 a builder, 6 the default instance, and 2 or any other code sets the flag.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objArr = {"", "", ""};
                return buildMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new ProtoStringMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                // A non-null obj stores 1, and null stores 0.
                byte b = obj != null ? (byte) 1 : 0;
                this.memoizedIsInitialized = b;
                return null;
        }
    }

    public static ProtoStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
