/*
 * Starts from the shared default instance of AckMessageOuterClass4 by passing it to the onMessage
 * superclass.
 */
package unnamed;

public final class DefaultAckMessage extends onMessage {
    DefaultAckMessage(byte b) {
        super(AckMessageOuterClass4.DEFAULT_INSTANCE);
    }
}
