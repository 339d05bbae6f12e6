/*
 * A Flutter message-channel handler that passes each message and reply, with its stored delegate,
 * to handleComposeUtilsMessage on the delegate's type. The static counters are shared by all
 * instances and kept in 0..127 by the modulo.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ComposeUtilsKt implements BasicMessageChannel.MessageHandler {

    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener delegate;
    private static int lastIndex = 1;
    private static int currentIndex = 0;

    public ComposeUtilsKt(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // lastIndex is only read in this class, so from its start value of 1, i1 is 60 and
        // currentIndex becomes 60. After the call, currentIndex becomes 22.
        int i1 = lastIndex + 59;
        currentIndex = i1 % 128;
        if (i1 % 2 != 0) {
            CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleComposeUtilsMessage(this.delegate, message, reply);
            throw null;
        }
        // The delegate is responsible for answering through reply.
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleComposeUtilsMessage(this.delegate, message, reply);
        int i2 = lastIndex + 21;
        currentIndex = i2 % 128;
        int i3 = i2 % 2;
    }
}
