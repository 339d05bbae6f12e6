/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchSixth with the stored delegate. Its static counter fields
 * are shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchSixthHandler implements BasicMessageChannel.MessageHandler {
    public DispatchSixthHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int counter = 1;
    private static int index;
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // index starts at its default 0, so next is 0 + 11 + 40 = 51 and counter becomes 51.
        int next = index + 11 + 40;
        counter = next % 128;
        int parity = next % 2;
        ChannelHandlers.RatingCompat.dispatchSixth(this.delegate, message, reply);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
