/*
 * Lite protocol message holding a key string and a value string, both empty by default. One shared
 * default instance is created and registered when the class loads.
 */
package unnamed;

public final class StringPairMessage extends LiteMessage {
    static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField$0$;
    /**
     * Starts at 2, a value the default branch never writes; that branch overwrites it with 1 or 0.
     */
    private byte memoizedIsInitialized = 2;
    public String key_;
    public String value_;

    private StringPairMessage() {
        key_ = "";
        value_ = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        Object[] objArr;
        // The switch is on methodToInvoke minus one. Case 0 returns the memoized flag and 2
        // returns message info. Case 3 gives a new instance, 4 a LegacyMessage and 5 the default.
        // Every other case, including 1, stores 1 if obj is non-null, else 0, and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                objArr = new Object[]{"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new StringPairMessage();
            case 4:
                return new LegacyMessage((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built here so that getDefaultInstance, case 2's message info and case 5 all share this
        // single object.
        StringPairMessage stringPairMessage = new StringPairMessage();
        DEFAULT_INSTANCE = stringPairMessage;
        registerDefaultInstance(StringPairMessage.class, stringPairMessage);
    }
}
