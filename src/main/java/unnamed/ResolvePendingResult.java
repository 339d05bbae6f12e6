/*
 * Message type with name and description fields, registered with saveNotifySwitch as the default
 * instance when the class loads. dynamicMethod answers by operation number: 1 gives byte 1, 3
 * gives message info built from the default instance, 4 a new empty message, 5 a
 * PendingResultImpld and 6 the default instance; any other number gives null.
 */
package unnamed;

public final class ResolvePendingResult extends saveNotifySwitch {
    static final ResolvePendingResult DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private String description = "";

    static {
        ResolvePendingResult defaultInstance = new ResolvePendingResult();
        DEFAULT_INSTANCE = defaultInstance;
        saveNotifySwitch.registerDefaultInstance(ResolvePendingResult.class, defaultInstance);
    }

    private ResolvePendingResult() {
    }

    @Override // unnamed.saveNotifySwitch
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Switching on i - 1 shifts every case down by one, so case 0 handles i of 1.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResolvePendingResult();
            case 4:
                return new PendingResultImpld(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
