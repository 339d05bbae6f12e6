/*
 * Flutter message handler that passes each call's reply to the queue item's handler for moving the
 * touch point to the canvas centre, without forwarding the incoming message.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class moveWithTouchPointToCanvasCenter implements BasicMessageChannel.MessageHandler {

    private getMainImageWidth.MediaSessionCompatQueueItem queueItem;
    /**
     * Static counters are shared by every instance and advanced on each message.
     */
    private static int currentSeq = 1;
    private static int previousSeq;

    public moveWithTouchPointToCanvasCenter(getMainImageWidth.MediaSessionCompatQueueItem queueItem) {
        this.queueItem = queueItem;
    }

    @Override
    public final void onMessage(Object o, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        // First call: 1 + 67 sets previousSeq to 68, then 68 + 69 = 137 wraps to currentSeq 9; the
        // second call gives 76, then 145 % 128 = 17.
        int i1 = currentSeq + 67;
        previousSeq = i1 % 128;
        int i2 = i1 % 2;
        // The reply is handed on, so the canvas-centre handler decides what is sent back.
        getMainImageWidth.MediaSessionCompatQueueItem.handleMoveWithTouchPointToCanvasCenter(queueItem, reply);
        int i3 = previousSeq + 69;
        currentSeq = i3 % 128;
        int i4 = i3 % 2;
    }
}
