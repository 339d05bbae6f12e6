/*
 * A Flutter message-channel handler that passes each message and its reply object, with the
 * delegate it was built with, to handleDrawingModifiersMessage on the delegate's type. The two
 * static counters are shared by all instances, stepped on every call and kept in 0..127 by the
 * modulo.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ComposableSingletonsDrawingModifiersKt implements BasicMessageChannel.MessageHandler {
    private static int lastIndex;
    private static int currentIndex = 1;
    private CNISBackIdentityCardorJrPs.removeOnContextAvailableListener delegate;

    public ComposableSingletonsDrawingModifiersKt(CNISBackIdentityCardorJrPs.removeOnContextAvailableListener onsignallistener) {
        this.delegate = onsignallistener;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // From the start values, the first call sets currentIndex to 11, and after the delegate
        // returns lastIndex becomes (11+85)%128 = 96.
        int i1 = lastIndex + 11;
        currentIndex = i1 % 128;
        int i2 = i1 % 2;
        // This class never calls reply itself; answering is left to the delegate handler.
        CNISBackIdentityCardorJrPs.removeOnContextAvailableListener.handleDrawingModifiersMessage(this.delegate, message, reply);
        int i3 = currentIndex + 85;
        lastIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 19 / 0;
        }
    }
}
