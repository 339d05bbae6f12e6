/*
 * Forwards a MediaBrowserCompatCustomActionResultReceiver result over a Flutter message channel:
 * onMessage casts the payload and prepends it to the list given at construction before replying
 * with that list, and onError replies with setContentScaleFactor.wrapError's list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

final class ResultReceiverAppendReply implements setContentScaleFactor.ReplyCallback {
    private BasicMessageChannel.Reply replyChannel;
    private ArrayList items;

    ResultReceiverAppendReply(ArrayList list, BasicMessageChannel.Reply reply) {
        this.items = list;
        this.replyChannel = reply;
    }

    @Override
    public final void onError(Throwable throwable) {
        ArrayList<Object> arrayList = setContentScaleFactor.wrapError(throwable);
        this.replyChannel.reply(arrayList);
    }

    private void addResultReceiver(setContentScaleFactor.MediaBrowserCompatCustomActionResultReceiver receiver) {
        // Earlier entries shift right by one, so [a] becomes [receiver, a].
        this.items.add(0, receiver);
        this.replyChannel.reply(this.items);
    }

    @Override
    public final void onMessage(Object object) {
        this.addResultReceiver((setContentScaleFactor.MediaBrowserCompatCustomActionResultReceiver)object);
    }
}
