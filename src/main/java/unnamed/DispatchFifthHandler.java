/*
 * Flutter BasicMessageChannel handler that passes the reply for each incoming message to
 * ChannelHandlers.RatingCompat.dispatchFifth, along with the delegate it was built with. The
 * message itself is not passed on. The static counter fields are shared by every instance of the
 * class.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchFifthHandler implements BasicMessageChannel.MessageHandler {
    public DispatchFifthHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private static int counter = 1;
    private static int index;
    /**
     * Set once by the constructor and passed to every dispatch call.
     */
    private ChannelHandlers.RatingCompat delegate;

    @Override
    public final void onMessage(Object data, BasicMessageChannel.Reply result) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // With counter at its initial 1, index becomes 1 + 63 + 28 = 92, and 92 % 128 leaves it at
        // 92.
        index = counter + 63 + 28;
        int mod = index % 128;
        index = mod;
        int parity = mod % 2;
        ChannelHandlers.RatingCompat.dispatchFifth(this.delegate, result);
        int mod2 = (counter + 41 + 64) % 128;
        index = mod2;
        int parity2 = mod2 % 2;
        if (parity2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
