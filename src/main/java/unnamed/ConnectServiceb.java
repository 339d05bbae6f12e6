/*
 * Message type that dispatches on a selector: 1 always reports 1, 3 gives schema info, 4 a new
 * instance, 5 a ConnectServicec builder, 6 the default instance, and any other selector gives
 * null.
 */
package unnamed;

public final class ConnectServiceb extends saveNotifySwitch {
    private ConnectServiceb() {
    }

    private String name = "";
    private AccountSignInRequest request;
    private int bitField;

    @Override
    protected final Object dynamicMethod(int type, Object arg, Object extra) {
        switch (type - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = new Object[]{ "" ,"",""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ConnectServiceb();
            case 4:
                return new ConnectServicec(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * This is initialized before the static block below runs, so the registration receives a
     * non-null instance.
     */
    static final ConnectServiceb DEFAULT_INSTANCE= new ConnectServiceb();
    static {
        saveNotifySwitch.registerDefaultInstance(ConnectServiceb.class, DEFAULT_INSTANCE);
    }
}
