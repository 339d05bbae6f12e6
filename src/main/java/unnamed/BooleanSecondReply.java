/*
 * Turns a Boolean callback result into a Flutter channel reply, storing it as the first element of
 * the given list before replying.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class BooleanSecondReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    BooleanSecondReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addBoolean(Boolean value) {
        this.items.add(0, value);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onError(Throwable throwable) {
        // On failure the accumulated list is not sent, and the reply carries only what wrapError
        // builds from the throwable.
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        this.addBoolean((Boolean)object);
    }
}
