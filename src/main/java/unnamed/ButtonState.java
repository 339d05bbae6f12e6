/*
 * Passes each message arriving on a Flutter BasicMessageChannel, with its reply, to
 * handleStateMessage on the listener given at construction. Around the call it steps stateA and
 * stateB modulo 128; these static counters are shared by every instance.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ButtonState implements BasicMessageChannel.MessageHandler {
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;
    private static int stateA = 1, stateB = 0;

    public ButtonState(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener cert) {
        this.listener = cert;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int check = 2 % 2;
        int sum = stateA + 55;
        stateB = sum % 128;
        int parity = sum % 2;

        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleStateMessage(this.listener, message, reply);

        int newSum = stateB + 49;
        stateA = newSum % 128;
        int newParity = newSum % 2;
    }
}
