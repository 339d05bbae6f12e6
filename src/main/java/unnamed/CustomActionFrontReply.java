/*
 * Relays an ActionItem result to a Flutter channel: onMessage casts the payload and prepends it to
 * the stored list, then replies with that list, while onError replies with a wrapped error
 * instead.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class CustomActionFrontReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    CustomActionFrontReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        this.addFirstItem((unnamed.ActionItem)object);
    }

    private void addFirstItem(unnamed.ActionItem item) {
        // For a list holding [a, b], the reply carries [item, a, b].
        this.items.add(0, item);
        this.replyChannel.reply(this.items);
    }
}
