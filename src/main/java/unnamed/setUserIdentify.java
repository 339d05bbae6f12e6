/*
 * Message class whose behaviour comes from dynamicMethod, which dispatches on an integer code. One
 * shared default instance is created and registered with saveNotifySwitch during class
 * initialisation.
 */
package unnamed;

public final class setUserIdentify extends saveNotifySwitch {
    private int typeCode_;
    private int sequence_;
    private int state_;
    private String identity_ = "";

    private setUserIdentify() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object arg1, Object arg2) {
        // Codes are shifted down by one: 3 returns message info built from the default instance, 4
        // a new empty instance and 6 the default instance; unknown codes return null.
        int conditionIndex = i - 1;
        switch (conditionIndex) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] args = {"", "", "", getRtnCode.VERIFIER, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", args);
            }
            case 3: {
                return new setUserIdentify();
            }
            case 4: {
                return new GetAssistTokenRequest(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    static final setUserIdentify DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new setUserIdentify();
        saveNotifySwitch.registerDefaultInstance(setUserIdentify.class, DEFAULT_INSTANCE);
    }
}
