/*
 * A Flutter message-channel handler that passes each message and reply, with its stored delegate,
 * to handleCompositeDrawableMessage on the delegate's type. The static counters are shared by all
 * instances and kept in 0..127 by the modulo.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class CompositeDrawable implements BasicMessageChannel.MessageHandler {
    private static int lastIndex = 1;
    private static int currentIndex;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener delegate;

    public CompositeDrawable(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener onsignallistener) {
        this.delegate = onsignallistener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // lastIndex is never written in this class, so with its start value of 1, i1 is 66,
        // currentIndex becomes 66 and i2 is 0.
        int i1 = lastIndex + 65;
        currentIndex = i1 % 128;
        int i2 = i1 % 2;
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleCompositeDrawableMessage(this.delegate, message, reply);
        if (i2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }
}
