/*
 * Completes a Flutter channel request with a Boolean: the value is prepended to the list handed in
 * at construction, and that list is then sent whole, while errors bypass the list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class BooleanIndexReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    BooleanIndexReply(ArrayList list, BasicMessageChannel.Reply reply) {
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
        this.addIndexBoolean((Boolean)object);
    }

    private void addIndexBoolean(Boolean value) {
        // Index 0 shifts any existing entries right, so an empty list is sent as [false] when
        // false arrives.
        this.items.add(0, value);
        this.replyChannel.reply(this.items);
    }
}
