/*
 * Holds a lite message with version, enabled, count, name and mode fields. A static block
 * registers the shared default instance with the base class, which then calls dynamicMethod with
 * an action number to get message info, new instances, builders or the default.
 */
package unnamed;

public final class BundleResult extends saveNotifySwitch {
    static final BundleResult DEFAULT_INSTANCE = new BundleResult();
    private int version;
    private boolean enabled;
    private int count;
    private String name;
    private int mode;

    static {
        saveNotifySwitch.registerDefaultInstance(BundleResult.class, DEFAULT_INSTANCE);
    }

    /**
     * Name starts empty and mode starts at 1, not at the Java defaults.
     */
    private BundleResult() {
        this.name = "";
        this.mode = 1;
    }

    // Dispatches the generated message operations by action number.
    @Override
    protected final Object dynamicMethod(int action, Object arg1, Object arg2) {
        // Each action maps to the case one lower, so action 2 and any action above 6 return null.
        switch (action - 1) {
            case 0: return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", AidlApiClient.VERIFIER, "", ""};
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, fields);
            case 3: return new BundleResult();
            case 4: return new AccountGetTokenOptions(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
