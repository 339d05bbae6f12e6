/*
 * Message-style class whose single dispatch method c answers requests by ordinal. It can build a
 * new instance, return the shared default instance, or describe its fields to the superclass
 * helper e. The static block creates DEFAULT_INSTANCE and registers it with saveNotifySwitch.a
 * under Status.class before c can hand it out.
 */
package unnamed;

public final class Status extends saveNotifySwitch {
    private int flags_;
    private boolean enabled_;
    private int count_;
    private boolean active_;
    private String description_;
    private String name_;
    private int mode_;
    private int timeout_;
    private int limit_;
    private int retries_;
    static final Status DEFAULT_INSTANCE;

    /**
     * Private, so outside code gets instances through c or DEFAULT_INSTANCE; active_ starts true,
     * and name_ and description_ start empty rather than null.
     */
    private Status() {
        super();
        this.active_ = true;
        this.name_ = "";
        this.description_ = "";
    }

    @Override
    protected final Object c(int ordinal, Object object, Object object2) {
        Status defaultInstance;
        // Dispatches on ordinal - 1: 0 yields Byte 1, 2 the field description, 3 a new Status, 4 a
        // new ResultCallbacks and 5 DEFAULT_INSTANCE, while any other value, including 1, yields
        // null.
        int n = ordinal - 1;
        if (n != 0) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            object = null;
                        }
                        else {
                            object = DEFAULT_INSTANCE;
                        }
                    }
                    else {
                        object = new ResultCallbacks(null);
                    }
                }
                else {
                    object = new Status();
                }
            }
            else {
                // Fifteen entries are passed with DEFAULT_INSTANCE to e; slots 3, 6, 8, 10 and 12
                // hold objects from other classes, and every other slot holds the same string.
                final Object[] array = new Object[15];
                object = "";
                array[0] = object;
                array[1] = object;
                array[2] = object;
                array[3] = ResultConvert.e;
                array[4] = object;
                array[5] = object;
                array[6] = onUnresolvableFailure.a;
                array[7] = object;
                array[8] = ResultCallback.e;
                array[9] = object;
                array[10] = ResultCallback.e;
                array[11] = object;
                array[12] = ResultCallback.e;
                array[13] = object;
                array[14] = object;
                object = "";
                defaultInstance = Status.DEFAULT_INSTANCE;
                object = e((saveNotifySwitch)defaultInstance, (String)object, array);
            }
        }
        else {
            object = (byte) 1;
        }
        return object;
    }

    static {
        saveNotifySwitch.a(Status.class, DEFAULT_INSTANCE = new Status());
    }
}
