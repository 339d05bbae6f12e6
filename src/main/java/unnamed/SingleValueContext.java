/*
 * Lets an encoder write exactly one value to the field named by fieldDescriptor through a
 * ProtoFieldWriter; a second write of either kind throws ValueEncodingException. The constructor
 * sets neither fieldDescriptor nor ignoreNullValues, so callers in the package must assign them
 * before encoding.
 */
package unnamed;

import java.io.IOException;

final class SingleValueContext implements ValueContext {
    /**
     * Target field for the single write, passed to the writer as is.
     */
    ChannelRegistry fieldDescriptor;
    /**
     * Set by the first encode call and never reset here, so one instance serves only one value.
     */
    boolean valueWritten = false;
    boolean ignoreNullValues = false;
    private final ProtoFieldWriter objectEncoderContext;

    SingleValueContext(ProtoFieldWriter objectEncoderContext) {
        this.objectEncoderContext = objectEncoderContext;
    }

    @Override
    public final ValueContext encodeString(String value) throws IOException {
        // Checked before writing, so a rejected second call leaves the output unchanged.
        if (this.valueWritten) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.objectEncoderContext.writeString(this.fieldDescriptor, value, this.ignoreNullValues);
        return this;
    }

    @Override
    public final ValueContext encodeBoolean(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans are written as ints: true as 1, false as 0.
        this.objectEncoderContext.writeInt(this.fieldDescriptor, value ? 1 : 0, this.ignoreNullValues);
        return this;
    }
}
