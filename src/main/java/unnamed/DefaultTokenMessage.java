/*
 * Starts from the shared TokenMessage default instance by passing it to the onMessage superclass.
 */
package unnamed;

public final class DefaultTokenMessage extends onMessage {
    DefaultTokenMessage(byte b) {
        super(TokenMessage.DEFAULT_INSTANCE);
    }
}
