/*
 * Completes a Flutter channel call with a PlaybackStateCompatCustomAction: the action becomes the
 * first element of the list given at construction and the whole list is sent, while a Throwable is
 * sent as setContentScaleFactor.wrapError's list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class CustomActionPrependReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    CustomActionPrependReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    private void addPrependedAction(setContentScaleFactor.PlaybackStateCompatCustomAction action) {
        // Any entries already in the list move up one index.
        this.items.add(0, action);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onMessage(Object object) {
        this.addPrependedAction((setContentScaleFactor.PlaybackStateCompatCustomAction)object);
    }
}
