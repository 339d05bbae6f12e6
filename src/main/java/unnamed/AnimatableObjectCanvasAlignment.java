/*
 * Flutter BasicMessageChannel handler that ignores the incoming message and lets
 * RatingCompat.handleQuery answer through the reply for the stored target.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class AnimatableObjectCanvasAlignment implements BasicMessageChannel.MessageHandler {
    private static int messageCounter = 1;
    private static int lastCounter;
    private setContentScaleFactor.RatingCompat target;

    public AnimatableObjectCanvasAlignment(setContentScaleFactor.RatingCompat ratingCompat) {
        this.target = ratingCompat;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int i2 = messageCounter + 59;
        lastCounter = i2 % 128;
        int i3 = i2 % 2;
        // Only the reply is forwarded, so the target alone decides what is sent back on the
        // channel.
        setContentScaleFactor.RatingCompat.handleQuery(this.target, reply);
        int i4 = messageCounter + 47;
        lastCounter = i4 % 128;
        int i5 = i4 % 2;
    }
}
