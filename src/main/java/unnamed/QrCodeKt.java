/*
 * Handles messages from a Flutter BasicMessageChannel by forwarding each incoming message and its
 * reply object to the MessageTarget given at construction. The forwarding goes through the static
 * ChannelSetup.MessageTarget.handleMessage.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class QrCodeKt implements BasicMessageChannel.MessageHandler {
    private static int counter = 1;
    private static int sequence;
    private ChannelSetup.MessageTarget listener;

    public QrCodeKt(ChannelSetup.MessageTarget listener) {
        this.listener = listener;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int i = 2 % 2;
        int i1 = counter + 83;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        // The reply goes on unchanged, so answering the channel is left to handleMessage.
        ChannelSetup.MessageTarget.handleMessage(this.listener, obj, reply);
        int i3 = counter + 103;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }
}
