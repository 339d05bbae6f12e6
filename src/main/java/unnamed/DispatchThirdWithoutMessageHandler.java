/*
 * Flutter BasicMessageChannel handler that passes only the reply to
 * ChannelHandlers.RatingCompat.dispatchThirdWithoutMessage with the stored delegate. The incoming
 * message is not used. Static counters shared by all instances carry over between calls.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchThirdWithoutMessageHandler implements BasicMessageChannel.MessageHandler {
    public DispatchThirdWithoutMessageHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int counter = 1;
    private static int index;
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // On the first call counter is 1, so next is 76, index becomes 76 and parity is 0.
        int next = counter + 73 + 2;
        index = next % 128;
        int parity = next % 2;
        // Each branch makes the same dispatch call with only the reply.
        if (parity != 0) {
            ChannelHandlers.RatingCompat.dispatchThirdWithoutMessage(this.delegate, reply);
            throw null;
        } else {
            ChannelHandlers.RatingCompat.dispatchThirdWithoutMessage(this.delegate, reply);
        }
        // From index 76 this gives 149 % 128 = 21, so the next call computes 21 + 75 = 96.
        counter = (index + 15 + 58) % 128;
        int parity2 = counter % 2;
    }
}
