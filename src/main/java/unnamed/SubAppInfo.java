/*
 * Message type built on saveNotifySwitch with one registered shared default instance.
 * dynamicMethod is the single entry point that returns metadata, new instances, a forceConnect
 * builder or the default, chosen by an integer code.
 */
package unnamed;

public final class SubAppInfo extends saveNotifySwitch {
    static final SubAppInfo DEFAULT_INSTANCE = new SubAppInfo();
    private int priority_ = 100;
    private int retryCount_;
    private int serialNumber_;
    private int timeoutSeconds_;

    private SubAppInfo() {
    }

    @Override
    protected final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        // The code is shifted down by one: method 1 returns the byte 1, method 3 the message info,
        // method 4 a fresh instance, method 5 a builder, method 6 the default. Method 2 and any
        // other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ConnectService.VERIFIER, "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SubAppInfo();
            case 4:
                return new forceConnect(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Runs once at class load, so the default is registered before any other code can ask for
        // it.
        registerDefaultInstance(SubAppInfo.class, DEFAULT_INSTANCE);
    }
}
