/*
 * Receives messages on a Flutter BasicMessageChannel and passes each message, with its reply
 * handle, to the static z method together with the held engine.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class TableKt implements BasicMessageChannel.MessageHandler {
    private static int MessageHandler = 0;
    private static int messageQueue = 1;
    /**
     * Given to z on each message so the reply is made from that engine's context.
     */
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener updateEngine;

    public TableKt(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener updateEngine) {
        this.updateEngine = updateEngine;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int i2 = MessageHandler + 23;
        messageQueue = i2 % 128;
        if (i2 % 2 == 0) {
            // Receives the reply handle, so answering the sender is left to z.
            CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.z(this.updateEngine, message, reply);
            throw null;
        }
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.z(this.updateEngine, message, reply);
        int i3 = MessageHandler + 77;
        messageQueue = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

}
