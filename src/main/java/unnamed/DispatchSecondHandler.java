/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchSecond with the stored delegate. It updates the static
 * index field, which all instances share, from lastIndex.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchSecondHandler implements BasicMessageChannel.MessageHandler {
    public DispatchSecondHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private ChannelHandlers.RatingCompat delegate;
    private static int lastIndex;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // lastIndex starts at its default 0, so index becomes 0 + 59 + 2 = 61, and 61 % 128 = 61
        // gives an odd parity.
        index = lastIndex + 59 + 2;
        int mod = index % 128;
        index = mod;
        int parity = mod % 2;
        // Each branch makes the same dispatchSecond call with the same arguments.
        if (parity == 0) {
            ChannelHandlers.RatingCompat.dispatchSecond(this.delegate, message, reply);
            int div = 35 / 0;
        } else {
            ChannelHandlers.RatingCompat.dispatchSecond(this.delegate, message, reply);
        }
        // With lastIndex still 0, index ends at 81 % 128 = 81.
        index = lastIndex + 79 + 2;
        int mod2 = index % 128;
        index = mod2;
        int parity2 = mod2 % 2;
    }

    private static int index = 1;
}
