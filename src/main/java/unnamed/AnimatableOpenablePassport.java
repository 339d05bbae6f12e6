/*
 * Flutter BasicMessageChannel handler that forwards both the incoming message and the reply to
 * RatingCompat.handleUpdate for the stored target.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class AnimatableOpenablePassport implements BasicMessageChannel.MessageHandler {
    private static int passportCounter;
    private static int lastPassportCounter = 1;
    private setContentScaleFactor.RatingCompat target;

    public AnimatableOpenablePassport(setContentScaleFactor.RatingCompat ratingCompat) {
        this.target = ratingCompat;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int i2 = lastPassportCounter + 65;
        passportCounter = i2 % 128;
        int i3 = i2 % 2;
        // Unlike the query and refresh handlers, this one passes the message payload through along
        // with the reply.
        setContentScaleFactor.RatingCompat.handleUpdate(this.target, obj, reply);
        int i4 = passportCounter + 123;
        lastPassportCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
