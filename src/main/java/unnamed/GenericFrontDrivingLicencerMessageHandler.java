/*
 * Flutter channel handler that passes each incoming message, with its reply object, to the
 * listener supplied at construction through the listener type's static handleMessage. The static
 * counters are updated around the delivery.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class GenericFrontDrivingLicencerMessageHandler implements BasicMessageChannel.MessageHandler
{

    /**
     * Both counters are static, so every handler instance reads and writes the same values.
     */
    private static int counterBase;
    private static int counterState = 1;
    private CNISBackIdentityCardApi.removeOnContextAvailableListener listener;

    public GenericFrontDrivingLicencerMessageHandler(CNISBackIdentityCardApi.removeOnContextAvailableListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply)
    {
        // The counter arithmetic does not affect how the message is delivered.
        int zero = 2 % 2;
        int next = counterBase + 77;
        counterState = next % 128;
        int parity = next % 2;
        // The message and reply are forwarded unchanged, so replying is up to the listener.
        CNISBackIdentityCardApi.removeOnContextAvailableListener.handleMessage(listener, message, reply);
        int after = counterBase + 9;
        counterState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

}
