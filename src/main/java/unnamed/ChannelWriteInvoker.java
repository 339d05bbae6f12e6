/*
 * A two-argument Kotlin function that captures a channel id, an output, a callback and flags. On
 * invoke it passes them, with the first argument cast to MessagingStyleInformation, to
 * ChannelWriter.writeChannel, ignores the second argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelWriteInvoker implements Function2 {
    public final long channelId;
    public final ByteOutput output;
    public final Function2 callback;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long channelId = this.channelId;
        ByteOutput output = this.output;
        Function2 callback = this.callback;
        int flags = this.flags;
        MessagingStyleInformation information = (MessagingStyleInformation) obj;
        // Sets the lowest flag bit and normalizes the packed flag groups before passing them on.
        int updated = flags | 1;
        int lowBits = 0x12492492 & updated;
        int highBits = 0x24924924 & updated;
        // In each three-bit group starting at bit 0, bit 0 is kept, the middle bit ends up set if
        // the middle or the top bit was set, and the top bit stays only if both were set: flags 0
        // gives 1, flags 4 gives 3 and flags 6 gives 7.
        ChannelWriter.writeChannel(channelId, output, callback, information, updated & 0xc9249249 | (highBits >> 1 | lowBits) | lowBits << 1 & highBits);
        return Unit.INSTANCE;
    }

    public ChannelWriteInvoker(long channelId, ByteOutput output, Function2 callback, int flags) {
        this.channelId = channelId;
        this.output = output;
        this.callback = callback;
        this.flags = flags;
    }
}
