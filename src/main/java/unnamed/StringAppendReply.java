/*
 * Returns a String result over a Flutter channel by prepending it to the supplied list and
 * replying with that list, and a failure replies with the wrapped error instead.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class StringAppendReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    StringAppendReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addString(String string) {
        this.items.add(0, string);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        // A non-String payload throws ClassCastException before any reply, and null is inserted as
        // null.
        this.addString((String)object);
    }
}
