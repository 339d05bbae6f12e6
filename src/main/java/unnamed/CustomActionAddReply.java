/*
 * Answers a Flutter channel request whose result is a PlaybackStateCompatCustomAction: the action
 * is inserted at the front of the supplied list and that list is sent, or an error list is sent on
 * failure.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class CustomActionAddReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    CustomActionAddReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    private void addCustomAction(setContentScaleFactor.PlaybackStateCompatCustomAction action) {
        // The reply receives the same list object that was passed to the constructor, so any
        // earlier entries follow the action.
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
        this.addCustomAction((setContentScaleFactor.PlaybackStateCompatCustomAction)object);
    }
}
