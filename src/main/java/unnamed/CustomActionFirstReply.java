/*
 * Carries a PlaybackStateCompatCustomAction result back over a Flutter message channel, placing it
 * at index 0 of the constructor's list before replying, while failures reply with
 * setContentScaleFactor.wrapError's list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class CustomActionFirstReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    CustomActionFirstReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addFirstAction(setContentScaleFactor.PlaybackStateCompatCustomAction action) {
        this.items.add(0, action);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    @Override
    public final void onMessage(Object object) {
        // The cast throws ClassCastException for any other type, so this path sends no reply in
        // that case.
        this.addFirstAction((setContentScaleFactor.PlaybackStateCompatCustomAction)object);
    }
}
