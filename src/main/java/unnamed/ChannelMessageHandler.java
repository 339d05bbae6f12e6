/*
 * Receives messages from a Flutter BasicMessageChannel and passes each message and its reply
 * object to MessageChannels.Bridge.handle with the bridge given at construction, which is left to
 * answer the reply. counterA and counterE are static, so every instance reads and updates the same
 * two values.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ChannelMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    private MessageChannels.Bridge target;
    private static int counterA = 1;
    private static int counterE = 0;

    /**
     * The bridge is kept unchanged and used for each forwarded message.
     */
    public ChannelMessageHandler(MessageChannels.Bridge plugin) {
        target = plugin;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        int modRes = 2 % 2;
        counterA = (counterE + 73) % 128;
        if ((counterE + 73) % 2 == 0) {
            MessageChannels.Bridge.handle(target, message, reply);
            throw null;
        } else {
            MessageChannels.Bridge.handle(target, message, reply);
        }
        counterE = (counterA + 53) % 128;
        if ((counterA + 53) % 2 != 0) {
            int trap = 87 / 0;
        }
    }
}
