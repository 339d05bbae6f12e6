/*
 * Message type whose behaviour is chosen in dynamicMethod by an integer selector: it reports or
 * records an initialized flag, supplies schema info, creates new and builder instances, and
 * returns the shared default instance. The constructor sets the flag to 2, mode to 17 and both
 * schema lists to empty. The static block registers DEFAULT_INSTANCE with saveNotifySwitch when
 * the class loads.
 */
package unnamed;

public final  class ConnectServicea extends saveNotifySwitch {
    private ConnectServicea() {
        this.memoizedIsInitialized = (byte) 2;
        this.mode = 17;
        this.firstSchema = emptyProtobufList();
        this.secondSchema = emptyProtobufList();
    }

    private byte memoizedIsInitialized;
    private int mode;
    private install firstSchema;
    private install secondSchema;
    private int count;
    private setRtnCode rtnCode;
    private int status;
    private setPermissionUri permissionUri;
    private int bitField;
    private CommonConstantACTION memoizedInit;

    @Override
    protected final Object dynamicMethod(int type, Object arg, Object extra) {
        // Subtracting one maps selector 1 to case 0; selector 2 and any selector above 6 fall to
        // default.
        switch (type - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objs = new Object[]{""
                        ,""
                        ,finalExec.VERIFIER
                        ,""
                        ,getData.class
                        ,""
                        ,""
                        ,""
                        ,""
                        ,""
                        ,getMessageType.class
                        ,""};
                return newMessageInfo(DEFAULT_INSTANCE, ""
                        , objs);
            case 3:
                return new ConnectServicea();
            case 4:
                return new checkIdTokenSignAlg(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 0 for a null arg and 1 otherwise, which replaces the constructor's 2 that
                // case 0 returns.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static final ConnectServicea DEFAULT_INSTANCE= new ConnectServicea();
    static {
        saveNotifySwitch.registerDefaultInstance(ConnectServicea.class, DEFAULT_INSTANCE);
    }
}
