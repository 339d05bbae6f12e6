/*
 * Receives messages on a Flutter BasicMessageChannel and hands each message, with its reply
 * object, to the stored relay through the relay's static dispatch method.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class TravelDocumentMrzTextKt implements BasicMessageChannel.MessageHandler {
    private static int counter = 1;
    private static int counterRemainder;
    private CNISBackIdentityCardChannel.MessageRelay innerOnMessage;

    public TravelDocumentMrzTextKt(CNISBackIdentityCardChannel.MessageRelay onMessage) {
        this.innerOnMessage = onMessage;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Counter bookkeeping has no effect on how the message is forwarded.
        int zero = 2 % 2;
        // counter is never written in this class, so next is 1 + 67 = 68, counterRemainder becomes
        // 68 and the even branch below runs.
        int next = counter + 67;
        counterRemainder = next % 128;
        CNISBackIdentityCardChannel.MessageRelay relay = this.innerOnMessage;
        if (next % 2 != 0) {
            CNISBackIdentityCardChannel.MessageRelay.dispatch(relay, message, reply);
            int unreachable = 99 / 0;
        } else {
            CNISBackIdentityCardChannel.MessageRelay.dispatch(relay, message, reply);
        }
        int after = counter + 27;
        counterRemainder = after % 128;
        int parity = after % 2;
    }
}
