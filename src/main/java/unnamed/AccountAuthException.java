/*
 * Message type whose single default instance is created and registered when the class loads. The
 * same static block registers that instance as an extension of setRtnCode's default instance under
 * number 12208774 with the MESSAGE kind. dynamicMethod dispatches on i minus 1 to return the
 * initialization byte, the message info, a new instance, a new PluginUtil, or the default
 * instance; any other value stores whether obj is non-null.
 */
package unnamed;

public final class AccountAuthException extends saveNotifySwitch {
    static final AccountAuthException DEFAULT_INSTANCE;
    private int bitField0_;
    private byte memoizedIsInitialized;
    private String retKey_;
    private setRtnCode retInfo_;
    private install contentIdSet_;
    private install shoreAppIdList_;
    private install shoreTagIdList_;
    private AccountAuthException successToken_;
    private CommonConstantRETKEY retKeyConstant_;

    private AccountAuthException() {
        // Starts at 2, a value the default branch of dynamicMethod never writes, since that branch
        // writes only 1 or 0.
        this.memoizedIsInitialized = (byte) 2;
        this.retKey_ = "";
        this.contentIdSet_ = emptyList();
        this.shoreAppIdList_ = emptyList();
        this.shoreTagIdList_ = emptyList();
    }

    static {
        AccountAuthException racketDetailNetProtocal = new AccountAuthException();
        DEFAULT_INSTANCE = racketDetailNetProtocal;
        saveNotifySwitch.registerDefaultInstance(AccountAuthException.class, racketDetailNetProtocal);
        saveNotifySwitch.registerExtension(setRtnCode.getDefaultInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, null,
                12208774, ErrorResultImpla.MESSAGE, AccountAuthException.class);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Example: i = 1 gives case 0 and returns the cached byte, while i = 2 has no case 1 and
        // falls to default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", ConnectServicea.class, "", ConnectServicea.class, "", setPermission.class, "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AccountAuthException();
            case 4:
                return new PluginUtil(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 1 when obj is non-null and 0 when it is null, then returns null.
                this.memoizedIsInitialized = obj != null ? (byte) 1 : 0;
                return null;
        }
    }
}
