/*
 * Protobuf-lite style message holding a title, body, sender, message id, an analytics list, a
 * response and options. The static block registers a default instance and a singular extension
 * built on the MessageOptions default instance. Every generated operation runs through dispatch,
 * chosen by an integer code.
 */
package unnamed;

public final class NotificationMessage extends LiteMessage {
    static final NotificationMessage DEFAULT_INSTANCE;
    private String body;
    private ProtoList analytics;
    private int bitField0_;
    private String messageId;
    private byte memoizedIsInitialized;
    private ResponseInfo response;
    private String sender;
    private String title;
    private MessageOptions options;

    static {
        LiteMessage.registerDefaultInstance(NotificationMessage.class, (LiteMessage) (DEFAULT_INSTANCE = new NotificationMessage()));
        newSingularExtension(MessageOptions.getDefaultInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, null, 308676116, FieldType.MESSAGE, NotificationMessage.class);
    }

    private NotificationMessage() {
        // Starts at 2. Dispatch code 1 returns this byte, and the fallback branch overwrites it
        // with 0 or 1.
        this.memoizedIsInitialized = 2;
        this.title = "";
        this.body = "";
        this.analytics = emptyProtobufList();
        this.messageId = "";
        this.sender = "";
    }

    @Override
    protected final Object dispatch(final int n, final Object o, final Object o2) {
        // Subtracting one maps codes 1, 3, 4, 5 and 6 to the flag, message info, a new instance, a
        // builder and the default instance. For example, n=4 gives n2=3 and returns a fresh
        // NotificationMessage.
        final int n2 = n - 1;
        byte b = 0;
        final byte b2 = 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            // Any other code, such as 2, stores 1 when o is non-null and 0
                            // otherwise, then returns null.
                            if (o != null) {
                                b = b2;
                            }
                            this.memoizedIsInitialized = (byte) b;
                            return null;
                        } else {
                            return NotificationMessage.DEFAULT_INSTANCE;
                        }
                    } else {
                        return new NotificationMessageBuilder(null);
                    }
                } else {
                    return new NotificationMessage();
                }
            } else {
                final Object[] array = {"", "", "", "", FieldVerifier.INSTANCE, "", "", "", ""};
                return newMessageInfo(NotificationMessage.DEFAULT_INSTANCE, "", array);
            }
        } else {
            return this.memoizedIsInitialized;
        }
    }
}
