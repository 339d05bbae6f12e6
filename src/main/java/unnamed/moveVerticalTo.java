/*
 * Flutter message handler that passes each call's reply to the queue item's vertical-move handler,
 * without forwarding the incoming message.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class moveVerticalTo implements BasicMessageChannel.MessageHandler {

    private getMainImageWidth.MediaSessionCompatQueueItem queueItem;
    /**
     * These counters are static and shared by all instances; only currentSeq is written below.
     */
    private static int currentSeq = 1;
    private static int previousSeq;

    public moveVerticalTo(getMainImageWidth.MediaSessionCompatQueueItem queueItem) {
        this.queueItem = queueItem;
    }

    @Override
    public final void onMessage(Object o, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // previousSeq stays 0 here, so each call stores 89 % 128 = 89 into currentSeq.
        int i1 = previousSeq + 89;
        currentSeq = i1 % 128;
        int i2 = i1 % 2;
        // The reply object goes to handleMoveVertical, which is responsible for answering the
        // channel.
        getMainImageWidth.MediaSessionCompatQueueItem.handleMoveVertical(queueItem, reply);
        if (i2 == 0) {
            int i3 = 42 / 0;
        }
    }
}
