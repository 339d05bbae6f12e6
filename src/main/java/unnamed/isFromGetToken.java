/*
 * A message type with one shared default instance, registered with saveNotifySwitch when the class
 * loads, whose dynamicMethod answers numbered requests.
 */
package unnamed;

public final class isFromGetToken extends saveNotifySwitch {
    static final isFromGetToken DEFAULT_INSTANCE;
    private int version_;
    private int width_;
    private int height_;
    private int format_;
    /**
     * Starts at 2, while the other int fields start at 0.
     */
    private int rotation_ = 2;

    private isFromGetToken() {
    }

    static {
        DEFAULT_INSTANCE = new isFromGetToken();
        saveNotifySwitch.registerDefaultInstance(isFromGetToken.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(int method, Object firstArgument, Object secondArgument) {
        ApiClient apiClient = null;
        // Dispatches on method - 1: for example, method 1 gives Byte 1, method 4 a new empty
        // instance and method 6 the default instance, and any value below 1 or above 6 gives null.
        switch (method - 1) {
            default:
                return null;
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[6];

                objects[0] = "";
                objects[1] = "";
                objects[2] = setFromGetToken.verifier;
                objects[3] = "";

                objects[4] = "";

                objects[5] = "";
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new isFromGetToken();
            case 4:
                return new ApiClient(apiClient);
            case 5:
                break;
        }
        return DEFAULT_INSTANCE;
    }
}
