/*
 * Flutter message handler that passes each call's reply to the queue item's horizontal-move
 * handler; the incoming message object is not forwarded.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class moveHorizontalTo implements BasicMessageChannel.MessageHandler {

    private getMainImageWidth.MediaSessionCompatQueueItem queueItem;
    /**
     * Both counters are static, so every instance of this handler shares them.
     */
    private static int currentSeq = 1;
    private static int previousSeq;

    public moveHorizontalTo(getMainImageWidth.MediaSessionCompatQueueItem queueItem) {
        this.queueItem = queueItem;
    }

    @Override
    public final void onMessage(Object o, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // On the first call previousSeq is 0, so currentSeq becomes 25 and then previousSeq
        // becomes (25 + 61) % 128 = 86.
        int i1 = previousSeq + 25;
        currentSeq = i1 % 128;
        int i2 = i1 % 2;
        // Sending the reply is left to handleMoveHorizontal, which receives it together with the
        // queue item.
        getMainImageWidth.MediaSessionCompatQueueItem.handleMoveHorizontal(queueItem, reply);
        int i3 = currentSeq + 61;
        previousSeq = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 26 / 0;
        }
    }
}
