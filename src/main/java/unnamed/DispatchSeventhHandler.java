/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchSeventh with the stored delegate. Its static counter fields
 * are shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchSeventhHandler implements BasicMessageChannel.MessageHandler {
    public DispatchSeventhHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int index;
    private static int counter = 1;
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // With counter at 1, next is 1 + 35 + 26 = 62, so index becomes 62.
        int next = counter + 35 + 26;
        index = next % 128;
        int parity = next % 2;
        ChannelHandlers.RatingCompat.dispatchSeventh(this.delegate, message, reply);
        if (parity != 0) {
            int div = 26 / 0;
        }
    }
}
