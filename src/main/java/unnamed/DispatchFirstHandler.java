/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchFirst together with the delegate given at construction. Its
 * static counter fields are shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchFirstHandler implements BasicMessageChannel.MessageHandler {
    public DispatchFirstHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int counter = 1;
    private static int index;
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // With counter at 1, next is 1 + 29 + 2 = 32, so index becomes 32 % 128 = 32.
        int next = counter + 29 + 2;
        index = next % 128;
        int parity = next % 2;
        // This handler never calls reply itself, so answering the channel is left to
        // dispatchFirst.
        ChannelHandlers.RatingCompat.dispatchFirst(this.delegate, message, reply);
        int mod = (counter + 11 + 2) % 128;
        index = mod;
        if (mod % 2 != 0) {
            throw null;
        }
    }
}
