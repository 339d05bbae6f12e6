/*
 * Message type whose behaviour is supplied through an overridden dispatch on an integer code in
 * dynamicMethod. One shared DEFAULT_INSTANCE is registered with the saveNotifySwitch base when the
 * class loads, and with a private constructor, new instances come only from that dispatch.
 */
package unnamed;

public final class getUserIdentify extends saveNotifySwitch {
    static final getUserIdentify DEFAULT_INSTANCE = new getUserIdentify();
    private int bitField0_;
    private int bitField1_;
    private AccountStartAssistLoginRequest displayNameSign_;
    private setStatus installFrom_;
    private getAccountName installType_;
    private setSubAppInfoID oldInstallApkHash_;
    private ResolvingResultCallbacks pendingResults_;
    private BundleResult region_;
    private setUserIdentify shareInstallAppInfo_;
    private isFromGetToken signs_;
    private newFailedPendingResult silentSignInResults_;
    private SubAppInfo silentSignInSubAppInfo_;
    private SubAppInfo signInResults_;
    private SubAppInfo signOutResults_;
    private boolean silentSignIn_;
    private Result signInCancelResults_;
    private boolean supportFilter_;
    private AccountSignOutReq unsignInResults_;
    private ResolvePendingResult unsignResult_;
    private int memoizedHashCode = -1;

    private getUserIdentify() {
    }

    /**
     * Dispatches on i - 1: 0 returns byte 1, 2 returns message info built from DEFAULT_INSTANCE
     * and the object array, 3 a new empty instance, 4 an AbstractResp created with null, 5
     * DEFAULT_INSTANCE, and every other value, including 1, returns null. For example, i = 4 gives
     * ordinal 3 and a fresh getUserIdentify.
     */
    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal == 2) {
                Object[] objects = {"", "", convertResult.verifier, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            } else if (ordinal == 3) {
                return new getUserIdentify();
            } else {
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    return null;
                }
                return new AbstractResp(null);
            }
        }
        return (byte) 1;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already set when it is
        // registered here.
        saveNotifySwitch.registerDefaultInstance(getUserIdentify.class, DEFAULT_INSTANCE);
    }
}
