/*
 * Flutter BasicMessageChannel handler that answers each incoming message by passing its delegate
 * and the reply to onCompletion.INotificationSideChannel.respond.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class getDrivingLicenceCornerRadius5rwHm24 implements BasicMessageChannel.MessageHandler {
    private static int callCounter;
    private static int lastValue = 1;
    private onCompletion.INotificationSideChannel delegate;

    public getDrivingLicenceCornerRadius5rwHm24(onCompletion.INotificationSideChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int next = callCounter + 93;
        lastValue = next % 128;
        int parity = next % 2;
        // The message content is not read; only the stored delegate and the reply object are
        // forwarded.
        onCompletion.INotificationSideChannel.respond(this.delegate, reply);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
