/*
 * Flutter BasicMessageChannel handler that forwards each message and its reply to
 * ChannelHandlers.RatingCompat.dispatchThird with the stored delegate. It updates static index and
 * counter fields, which all instances share and which carry over from one call to the next.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DispatchThirdHandler implements BasicMessageChannel.MessageHandler {
    public DispatchThirdHandler(ChannelHandlers.RatingCompat delegate) {
        this.delegate = delegate;
    }

    private ChannelHandlers.RatingCompat delegate;
    private static int index;

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping around the host call.
        int parityCheck = 2 % 2;
        // On the first call counter is 1, so index becomes 1 + 45 + 26 = 72.
        index = counter + 45 + 26;
        int mod = index % 128;
        index = mod;
        int parity = mod % 2;
        ChannelHandlers.RatingCompat.dispatchThird(this.delegate, message, reply);
        // From index 72 this gives 139 % 128 = 11, so the next call starts with counter 11 and
        // index 11 + 71 = 82.
        int mod2 = (index + 63 + 4) % 128;
        counter = mod2;
        int parity2 = mod2 % 2;
    }

    private static int counter = 1;
}
