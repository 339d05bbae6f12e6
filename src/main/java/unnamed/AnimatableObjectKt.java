/*
 * Flutter BasicMessageChannel handler that ignores the incoming message and passes the reply to
 * RatingCompat.handleRefresh for the stored target.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class AnimatableObjectKt implements BasicMessageChannel.MessageHandler {
    private static int forwardCounter;
    private static int lastForwardCounter = 1;
    private setContentScaleFactor.RatingCompat target;

    public AnimatableObjectKt(setContentScaleFactor.RatingCompat ratingCompat) {
        this.target = ratingCompat;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int i2 = forwardCounter + 93;
        lastForwardCounter = i2 % 128;
        int i3 = i2 % 2;
        // The message object is dropped, so the target must answer the reply itself.
        setContentScaleFactor.RatingCompat.handleRefresh(this.target, reply);
        int i4 = lastForwardCounter + 53;
        forwardCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }
}
