/*
 * Encodes one value per use into a ValueWriter. reset sets the target and the flag and clears the
 * used mark, and then a single add writes the value. A second add before the next reset throws
 * ValueEncodingException.
 */
package unnamed;

import java.io.IOException;

final class ValueEncoderContextImpl implements ValueEncoder {

    private ChannelRegistry pendingValue;
    private boolean hasValue;
    private boolean flag;
    private final ValueWriter output;

    ValueEncoderContextImpl(ValueWriter header) {
        this.hasValue = false;
        this.flag = false;
        this.output = header;
    }

    private final void markEncoded() {
        if (this.hasValue) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
    }

    @Override
    public final ValueEncoder add(String string) throws IOException {
        this.markEncoded();
        this.output.writeString(this.pendingValue, string, this.flag);
        return this;
    }

    @Override
    public final ValueEncoder add(boolean bl) throws IOException {
        this.markEncoded();
        // Booleans are written as the ints 1 and 0.
        this.output.writeInt(this.pendingValue, bl ? 1 : 0, this.flag);
        return this;
    }

    final void reset(ChannelRegistry channelRegistry, boolean bl) {
        // Call this before each add. Until the first reset, pendingValue is null and is passed to
        // the writer as null.
        this.hasValue = false;
        this.pendingValue = channelRegistry;
        this.flag = bl;
    }
}
