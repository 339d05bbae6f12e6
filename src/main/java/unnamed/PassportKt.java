/*
 * Flutter BasicMessageChannel handler that hands each message and its reply callback, with the
 * held listener, to the listener type's static x method. Around the call it advances two static
 * counters, each reduced modulo 128.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PassportKt implements BasicMessageChannel.MessageHandler {
    private static int lastSequence;
    private static int messageSequence = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public PassportKt(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int unused = 2 % 2;
        // Example: with lastSequence at its starting 0, messageSequence becomes 15, and the later
        // step sets lastSequence to (15 + 41) % 128 = 56.
        int sequence = lastSequence + 15;
        messageSequence = sequence % 128;
        int parity = sequence % 2;
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.x(this.listener, message, reply);
        sequence = messageSequence + 41;
        lastSequence = sequence % 128;
        int nextParity = sequence % 2;
    }
}
