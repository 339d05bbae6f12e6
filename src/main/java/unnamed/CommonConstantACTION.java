/*
 * Message type with a timestamp, an expiry and a status. Its static initializer registers a shared
 * default instance and an extension keyed on setRtnCode's default instance. dispatchMethod answers
 * numbered requests with the memoized init byte, message info, a new instance, a builder or the
 * default instance.
 */
package unnamed;

public final class CommonConstantACTION extends saveNotifySwitch {
    static final CommonConstantACTION DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private long expiry;
    private byte memoizedInit;
    private setRtnCode status;

    private CommonConstantACTION() {
        // The value 2 means initialization is not yet known; dispatchMethod later overwrites it
        // with 0 or 1.
        memoizedInit = (byte) 2;
    }

    static {
        CommonConstantACTION instance = new CommonConstantACTION();
        DEFAULT_INSTANCE = instance;
        saveNotifySwitch.registerDefaultInstance(CommonConstantACTION.class, instance);
        saveNotifySwitch.registerExtension(setRtnCode.getDefaultInstance(), instance, instance, null, 13258261, ErrorResultImpla.MESSAGE, CommonConstantACTION.class);
    }

    @Override
    protected final Object dispatchMethod(int i, Object arg0, Object arg1) {
        // Request numbers start at 1. After the decrement, 0 returns the stored byte and 2 to 5
        // return message info, a new instance, a builder and the default instance. Any other
        // value, such as request 2 becoming 1, stores 0 when arg0 is null and 1 otherwise, then
        // returns null.
        i--;
        switch (i) {
            case 0:
                return Byte.valueOf(memoizedInit);
            default:
                if (arg0 == null) {
                    i = 0;
                } else {
                    i = 1;
                }
                memoizedInit = (byte) i;
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CommonConstantACTION();
            case 4:
                return new CommonConstantIdTokenSupportAlg(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
