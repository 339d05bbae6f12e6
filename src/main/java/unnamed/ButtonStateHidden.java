/*
 * Passes each message arriving on a Flutter BasicMessageChannel, with its reply, to
 * handleHiddenStateMessage on the listener given at construction. Before the call it adds 29 to
 * stateA and stores the sum modulo 128 in stateB, which is shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ButtonStateHidden implements BasicMessageChannel.MessageHandler {
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;
    private static int stateA = 1, stateB = 0;

    public ButtonStateHidden(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int check = 2 % 2;
        int sum = stateA + 29;
        stateB = sum % 128;
        int parity = sum % 2;

        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleHiddenStateMessage(this.listener, message, reply);

        if (parity != 0) {
            int junk = 68 / 0;
        }
    }
}
