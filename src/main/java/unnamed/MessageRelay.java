/*
 * Flutter BasicMessageChannel handler that passes each incoming message and its reply, together
 * with the stored delegate, to PlatformChannelApi.MessageDelegate.onChannelMessage. Two static
 * counters advance modulo 128 on each call and choose between two branches around the forwarding.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class MessageRelay implements BasicMessageChannel.MessageHandler {

    private static int sOffset = 0;
    private static int sSequence = 1;
    private PlatformChannelApi.MessageDelegate delegate;

    public MessageRelay(PlatformChannelApi.MessageDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Rolling counters; an even sum takes the path that divides by zero.
        int i1 = sOffset + 55;
        // With sOffset at 0, i1 is 55, which is odd, so the else branch runs and sSequence becomes
        // 55.
        sSequence = i1 % 128;
        if (i1 % 2 == 0) {
            PlatformChannelApi.MessageDelegate.onChannelMessage(delegate, message, reply);
            int i = 44 / 0;
        } else {
            PlatformChannelApi.MessageDelegate.onChannelMessage(this.delegate, message, reply);
        }
        // Following that example, sOffset becomes (55+53)%128 = 108 for the next call.
        sOffset = (sSequence + 53) % 128;
        int i2 = sOffset % 2;
    }
}
