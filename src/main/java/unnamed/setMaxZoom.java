/*
 * Flutter message handler that passes each incoming message and its reply, together with the
 * listener given at construction, to the static handleMessage on the listener's type.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class setMaxZoom implements BasicMessageChannel.MessageHandler {
    /**
     * These counters are static, so all instances share them. Their updates do not change what is
     * forwarded.
     */
    private static int index = 0;
    private static int counter = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener;

    public setMaxZoom(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int zero = 2 % 2;
        int next = counter + 107;
        index = next % 128;
        int parity = next % 2;
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleMessage(this.listener, message, reply);
        int step = index + 45;
        counter = step % 128;
        // counter stays odd, so step is always odd and this branch is not reached
        if (step % 2 == 0) {
            int fault = 92 / 0;
        }
    }
}
