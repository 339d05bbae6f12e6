/*
 * Flutter BasicMessageChannel handler that forwards each message and reply, with the held
 * listener, to the listener type's static A method. Before the call it stores (lastSequence + 59)
 * % 128 in messageSequence. Nothing here writes lastSequence, so the stored value stays 59.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PhoneKt implements BasicMessageChannel.MessageHandler {
    private static int lastSequence;
    private static int messageSequence = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public PhoneKt(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int unused = 2 % 2;
        int sequence = lastSequence + 59;
        messageSequence = sequence % 128;
        int parity = sequence % 2;
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.A(this.listener, message, reply);
        if (parity == 0) {
            int failure = 0 / 0;
        }
    }
}
