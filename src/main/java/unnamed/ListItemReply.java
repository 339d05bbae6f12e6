/*
 * Sends a setContentScaleFactor.ListEntry result back through a Flutter channel reply, prepended
 * to the supplied list, and on error the wrapped-error list is sent in its place.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class ListItemReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    ListItemReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addListItem(setContentScaleFactor.ListEntry entry) {
        this.items.add(0, entry);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        // A null payload passes the cast and is stored at index 0 as null.
        this.addListItem((setContentScaleFactor.ListEntry)object);
    }
}
