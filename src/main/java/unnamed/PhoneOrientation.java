/*
 * Flutter handler that forwards each message and reply, with the held listener, to the listener
 * type's static n method. It updates two static counters modulo 128: messageSequence gets
 * lastSequence + 93, and after the call lastSequence gets messageSequence + 105.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PhoneOrientation implements BasicMessageChannel.MessageHandler {
    private static int lastSequence;
    private static int messageSequence = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public PhoneOrientation(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int unused = 2 % 2;
        int sequence = lastSequence + 93;
        messageSequence = sequence % 128;
        if (sequence % 2 == 0) {
            CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.n(this.listener, message, reply);
            ((Object) null).hashCode();
            throw null;
        }
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.n(this.listener, message, reply);
        // Example: starting from 0, the first message sets messageSequence to 93, and this step
        // sets lastSequence to (93 + 105) % 128 = 70.
        sequence = messageSequence + 105;
        lastSequence = sequence % 128;
        int parity = sequence % 2;
    }
}
