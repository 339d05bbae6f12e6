/*
 * Message type with four repeated FieldList fields, two public name strings and a private label,
 * all starting empty. A single shared default instance is created and registered when the class
 * loads. dynamicMethod answers requests selected by an operation code: it reports or stores an
 * initialized flag, describes the fields, creates a new message or an AckMessage, or returns the
 * shared default.
 */
package unnamed;

public final class SubscriptionMessage extends ProtoBaseMessage {
    static final SubscriptionMessage DEFAULT_INSTANCE = new SubscriptionMessage();
    private int bitField0;
    public FieldList firstList = emptyFieldList();
    public String firstName = "";
    public FieldList fourthList = emptyFieldList();
    private String label = "";
    /**
     * Starts at 2 and is only ever overwritten with 0 or 1 by dynamicMethod.
     */
    private byte memoizedIsInitialized = 2;
    public Schema memoizedSchema;
    public FieldList secondList = emptyFieldList();
    public String secondName = "";
    public FieldList thirdList = ProtoBaseMessage.emptyFieldList();

    static {
        // Hands the shared instance to ProtoBaseMessage keyed by this class before
        // getDefaultInstance can be called.
        ProtoBaseMessage.registerDefaultInstance(SubscriptionMessage.class, DEFAULT_INSTANCE);
    }

    private SubscriptionMessage() {
    }

    public static SubscriptionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // The operation code selects what this generated-message hook returns.
    @Override
    public final Object dynamicMethod(int method, Object input, Object extra) {
        // Codes shift down by one: method 1 returns the flag, method 3 builds the field
        // description, method 4 a new message, method 5 an AckMessage and method 6 the default.
        // Any other value, such as 2, ends in the final branch.
        int operation = method - 1;
        int initialized = 0;
        if (operation != 0) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        if (operation != 5) {
                            // The final branch stores 1 when input is non-null and 0 otherwise,
                            // then returns null.
                            if (input != null) {
                                initialized = 1;
                            }
                            this.memoizedIsInitialized = (byte) initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AckMessage((byte) 0);
                }
                return new SubscriptionMessage();
            }
            return ProtoBaseMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", SubscribedItem.class, "", ClientAbort.class, "", "", NestedMessage.class, ""});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
