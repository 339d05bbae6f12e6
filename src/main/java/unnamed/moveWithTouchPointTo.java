/*
 * Flutter message handler that passes each call's reply to the queue item's move-with-touch-point
 * handler, without forwarding the incoming message.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class moveWithTouchPointTo implements BasicMessageChannel.MessageHandler {

    private getMainImageWidth.MediaSessionCompatQueueItem queueItem;
    private static int currentSeq;
    /**
     * Starts at 1, so the counter pair begins in a different state from the other move handlers.
     */
    private static int previousSeq = 1;

    public moveWithTouchPointTo(getMainImageWidth.MediaSessionCompatQueueItem queueItem) {
        this.queueItem = queueItem;
    }

    @Override
    public final void onMessage(Object o, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // First call: 1 + 9 gives currentSeq 10, then 10 + 51 gives previousSeq 61; the second
        // call gives 70, then 121.
        int i1 = previousSeq + 9;
        currentSeq = i1 % 128;
        int i2 = i1 % 2;
        // Answering the channel is left to handleMoveWithTouchPoint, which receives the reply.
        getMainImageWidth.MediaSessionCompatQueueItem.handleMoveWithTouchPoint(queueItem, reply);
        int i3 = currentSeq + 51;
        previousSeq = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }
}
