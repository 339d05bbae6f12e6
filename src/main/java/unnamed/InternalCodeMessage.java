/*
 * A message of type MessageTypes.INTERNAL_CODE; its byte constructor argument is not stored.
 */
package unnamed;

public final class InternalCodeMessage extends MessageBase {
    InternalCodeMessage(byte b) {
        super(MessageTypes.INTERNAL_CODE);
    }

    private InternalCodeMessage() {
        super(null);
        throw null;
    }
}
