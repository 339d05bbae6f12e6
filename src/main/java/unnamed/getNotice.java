/*
 * Message type whose default instance is created once and registered with saveNotifySwitch when
 * the class loads. dispatch answers numbered requests from the base class with a byte 1, null,
 * message info built from the field layout, a new empty instance, a new AccountConstant, or the
 * shared default instance.
 */
package unnamed;

public final class getNotice extends saveNotifySwitch {
    static final getNotice INSTANCE = new getNotice();
    private int flags;
    private AccountNaming accountNaming;
    private PendingResultImplc resultImpl;
    private install unknownFields = emptyProtobufList();

    private getNotice() {
    }

    @Override
    protected final Object dispatch(int method, Object argument, Object extra) {
        // Subtracting one maps method 1 to case 0, so method 3 returns message info and method 6
        // the shared INSTANCE; values below 1 or above 6 fall to default and return null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fieldInfo = new Object[]{"", "", getUserIdentify.class, "", ""};
                return newMessageInfo(getNotice.INSTANCE, "", fieldInfo);
            }
            case 3: {
                return new getNotice();
            }
            case 4: {
                return new AccountConstant(null);
            }
            case 5: {
                return getNotice.INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    static {
        // Static initializers run in source order, so INSTANCE is already assigned here and a
        // non-null instance gets registered.
        saveNotifySwitch.registerDefaultInstance(getNotice.class, getNotice.INSTANCE);
    }
}
