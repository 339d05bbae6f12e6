/*
 * Replies over a Flutter channel for an operation that yields no value: run puts null at the front
 * of the supplied list and sends it, and onError sends a wrapped error list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class NullAppendReply implements setContentScaleFactor.ReplyRunnable {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    NullAppendReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void run() {
        // The null fills index 0, so an empty list is sent as [null].
        this.items.add(0, null);
        this.replyChannel.reply(this.items);
    }
}
