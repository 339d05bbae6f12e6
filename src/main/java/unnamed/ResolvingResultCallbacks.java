/*
 * Message type with version, limit, offset, size, label, summary, options, nameIndex and two list
 * fields, registered as saveNotifySwitch's default instance when the class loads. dynamicMethod
 * maps operation numbers as the other messages do: 1 gives byte 1, 3 gives message info from an
 * object table of verifier and class entries, 4 a new instance, 5 a PendingResultsCreator and 6
 * the default instance; other numbers give null.
 */
package unnamed;

public final class ResolvingResultCallbacks extends saveNotifySwitch {
    static final ResolvingResultCallbacks DEFAULT_INSTANCE;
    private int version;
    private int bitField;
    /**
     * List fields start as the empty lists from these helpers rather than null.
     */
    private install installation = emptyInstallList();
    private int limit;
    private int offset;
    private setRspBody options;
    private int size;
    private String label = "";
    private String summary = "";
    /**
     * Starts at -1, unlike the other int fields, which default to 0.
     */
    private int nameIndex = -1;
    private getPushAnalytics analytics = emptyPushAnalyticsList();

    static {
        ResolvingResultCallbacks defaultInstance = new ResolvingResultCallbacks();
        DEFAULT_INSTANCE = defaultInstance;
        saveNotifySwitch.registerDefaultInstance(ResolvingResultCallbacks.class, defaultInstance);
    }

    private ResolvingResultCallbacks() {
    }

    @Override // unnamed.saveNotifySwitch
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", InnerApiClient.VERIFIER, "", PendingResult.class, "", "", "", "", EmptyPendingResult.VERIFIER, "", PendingResultsCreatorInstantPendingResult.VERIFIER, "", "", "", instantPendingResult.VERIFIER};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResolvingResultCallbacks();
            case 4:
                return new PendingResultsCreator(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
