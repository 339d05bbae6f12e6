/*
 * Sends the result of an asynchronous Boolean call over a Flutter message channel: success puts
 * the value at the front of the supplied list, and failure sends setContentScaleFactor.wrapError's
 * list instead.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class BooleanFirstReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    BooleanFirstReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    private void appendBoolean(Boolean value) {
        // This inserts at index 0 of the caller's own list, so a list holding [x] is sent as
        // [true, x].
        this.items.add(0, value);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onMessage(Object object) {
        this.appendBoolean((Boolean)object);
    }
}
