/*
 * Flutter BasicMessageChannel handler that passes each message and reply, with the held listener,
 * to the listener type's static b method. It writes lastSequence from messageSequence modulo 128,
 * adding 89 before the call and 27 after it. With messageSequence at its starting 1, 90 is even,
 * so the else branch runs and leaves lastSequence at 28.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PassportPhotoPagerAjV9yQ implements BasicMessageChannel.MessageHandler {
    private static int lastSequence;
    private static int messageSequence = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public PassportPhotoPagerAjV9yQ(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int sequence;
        int unused = 2 % 2;
        sequence = messageSequence + 89;
        lastSequence = sequence % 128;
        if (sequence % 2 != 0) {
            CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.b(this.listener, message, reply);
            throw null;
        } else {
            CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.b(this.listener, message, reply);
            sequence = messageSequence + 27;
            lastSequence = sequence % 128;
            int parity = sequence % 2;
        }
    }
}
