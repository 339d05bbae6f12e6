/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchFourth with the stored delegate. It keeps static counter
 * fields shared by all instances.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchFourthHandler implements BasicMessageChannel.MessageHandler {
    public DispatchFourthHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private ChannelHandlers.RatingCompat delegate;
    private static int index;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // With counter at 1, index becomes 1 + 93 + 2 = 96, and 96 % 128 keeps it at 96.
        index = counter + 93 + 2;
        int mod = index % 128;
        index = mod;
        int parity = mod % 2;
        ChannelHandlers.RatingCompat.dispatchFourth(this.delegate, message, reply);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Declared after the method, but static initialisation finishes before any instance can call
     * onMessage, so counter is already 1 there.
     */
    private static int counter = 1;
}
