/*
 * Message type like SubAppInfo: a registered default instance and a dynamicMethod that gives
 * metadata, a new instance, a SubscribedItemBuilder or the default by code. It also exposes a name
 * and an entity id value converted through getEntityId.fromNumber.
 */
package unnamed;

public final class SubscribedItem extends saveNotifySwitch {
    static final SubscribedItem DEFAULT_INSTANCE = new SubscribedItem();
    private int bitField0_;
    private int entityId_;
    /**
     * Starts as the empty string, so getName on the default instance returns "" rather than null.
     */
    private String name_ = "";

    private SubscribedItem() {
    }

    @Override
    protected final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        // method 1 returns the byte 1, method 3 the message info, method 4 a fresh instance,
        // method 5 a builder, method 6 the default; method 2 and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", SubscribedItemVerifier.VERIFIER, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SubscribedItem();
            case 4:
                return new SubscribedItemBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SubscribedItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    // Unknown values fall back to 1.
    public final int getEntityIdValue() {
        // A result of 0 becomes 1; any other result, say 4, is returned unchanged.
        int d = getEntityId.fromNumber(this.entityId_);
        return d == 0 ? 1 : d;
    }

    static {
        registerDefaultInstance(SubscribedItem.class, DEFAULT_INSTANCE);
    }
}
