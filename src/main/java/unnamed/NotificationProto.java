/*
 * Lite protobuf message with name, title and collapse-key strings that default to empty. It
 * answers the runtime's numbered requests through dynamicMethod.
 */
package unnamed;

public final class NotificationProto extends GeneratedMessageLite {
    static final NotificationProto DEFAULT_INSTANCE = new NotificationProto();
    private int bitField;
    private String name = "";
    private String title = "";
    private String collapseKey = "";

    private NotificationProto() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are shifted down by one: 1 returns byte 1, 3 builds the message info, 4 a new
        // empty message, 5 a builder and 6 the shared default; 2 and unknown codes return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new NotificationProto();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Registers the default instance when the class loads, so the runtime can find it by
        // class.
        GeneratedMessageLite.registerDefaultInstance(NotificationProto.class, DEFAULT_INSTANCE);
    }
}
