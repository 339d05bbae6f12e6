/*
 * Message type holding settings fields, each with a set default, a shared registered default
 * instance, and static setters. Each setter stores a value and ORs a flag bit into bitField0.
 * dynamicMethod hands the base class new instances, a new SettingsMessage2Builder or the default
 * instance, depending on the selector.
 */
package unnamed;

public final class SettingsMessage2 extends ProtoMessage {
    static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private AccessLevelMessage accessLevel;
    private int bitField0;
    private int columns = 4;
    private SessionMessage session;
    private int version = 1;
    private String label = "";
    private int maxItems = 10;
    private float ratio = 0.5f;
    private float threshold = 0.05f;
    private int width = 320;
    private int rows = 2;
    private ModeValue mode = ModeValue.DEFAULT;

    static {
        registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    private SettingsMessage2() {
    }

    /**
     * Despite its name, this returns a new builder created from the default instance, not the
     * instance itself.
     */
    public static SettingsMessage2Builder getDefaultInstance() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Besides storing the mode, ORs 2 into bitField0; other bits are left as they were.
     */
    public static void setMode(SettingsMessage2 settingsMessage2, ModeValue modeValue) {
        settingsMessage2.bitField0 |= 2;
        settingsMessage2.mode = modeValue;
    }

    /**
     * Stores the access level and ORs 32 into bitField0.
     */
    public static void setAccessLevel(SettingsMessage2 settingsMessage2, AccessLevelMessage accessLevelMessage) {
        settingsMessage2.accessLevel = accessLevelMessage;
        settingsMessage2.bitField0 |= 32;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector minus one picks the answer: 0 gives the byte 1, 2 the message info, 3 a new
        // message, 4 a new builder and 5 the default instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SettingsMessage2();
            }
            if (i2 == 4) {
                return new SettingsMessage2Builder((byte) 0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
}
