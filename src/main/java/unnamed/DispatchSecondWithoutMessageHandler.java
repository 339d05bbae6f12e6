/*
 * Flutter BasicMessageChannel handler that passes only the reply to
 * ChannelHandlers.RatingCompat.dispatchSecondWithoutMessage with the stored delegate. The incoming
 * message is not used. Its static fields are shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchSecondWithoutMessageHandler implements BasicMessageChannel.MessageHandler {
    public DispatchSecondWithoutMessageHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int counter = 1;
    private static int index;
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // index starts at its default 0, so next is 41 and counter becomes 41 % 128 = 41.
        int next = index + 31 + 10;
        counter = next % 128;
        int parity = next % 2;
        ChannelHandlers.RatingCompat.dispatchSecondWithoutMessage(this.delegate, reply);
        if (parity == 0) {
            throw null;
        }
    }
}
