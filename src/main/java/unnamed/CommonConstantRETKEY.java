/*
 * Message type holding one HmsMessageServicea field; its static initializer creates and registers
 * the shared default instance. dispatchMethod maps 1-based request numbers to results.
 */
package unnamed;

public final class CommonConstantRETKEY extends saveNotifySwitch {
    static final CommonConstantRETKEY DEFAULT_INSTANCE;
    private int bitField;
    private HmsMessageServicea retKey;

    private CommonConstantRETKEY() {
    }

    static {
        CommonConstantRETKEY instance = new CommonConstantRETKEY();
        DEFAULT_INSTANCE = instance;
        saveNotifySwitch.registerDefaultInstance(CommonConstantRETKEY.class, instance);
    }

    @Override
    protected final Object dispatchMethod(int i, Object arg0, Object arg1) {
        // After the decrement, 0 returns 1, meaning always initialized; 2 returns message info, 3
        // a new instance, 4 a builder and 5 the default instance. Every other value, including 1
        // and 6, returns null.
        i--;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            Object[] objArr = new Object[]{"", ""};
            return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new CommonConstantRETKEY();
        } else {
            if (i != 4) {
                return i != 5 ? null : DEFAULT_INSTANCE;
            } else {
                return new CommonConstantIncludeGranted(null);
            }
        }
    }
}
