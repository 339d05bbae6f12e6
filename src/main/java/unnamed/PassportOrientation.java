/*
 * Flutter BasicMessageChannel handler that passes each message and reply, with the held listener,
 * to the listener type's static D method. Before the call it sets lastSequence to (messageSequence
 * + 125) % 128; nothing here writes messageSequence, so from its starting 1 this gives 126.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PassportOrientation implements BasicMessageChannel.MessageHandler {
    private static int lastSequence;
    private static int messageSequence = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public PassportOrientation(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int unused = 2 % 2;
        int sequence = messageSequence + 125;
        lastSequence = sequence % 128;
        int parity = sequence % 2;
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.D(this.listener, message, reply);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
