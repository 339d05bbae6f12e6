/*
 * Relays an asynchronous Boolean result to a Flutter channel reply. onMessage and onError each end
 * in one reply call, carrying either the shared list or an error list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class BooleanFrontReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    BooleanFrontReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addFrontBoolean(Boolean value) {
        this.items.add(0, value);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        // A non-Boolean payload throws ClassCastException here before any reply is sent, while
        // null passes the cast and is inserted as is.
        this.addFrontBoolean((Boolean)object);
    }
}
