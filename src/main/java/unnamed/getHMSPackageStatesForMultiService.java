/*
 * Writes objects in protobuf wire format to an OutputStream. writeValue picks a path by runtime
 * type: scalars become varint or fixed-width fields, strings and byte arrays become
 * length-prefixed fields, collections become repeated fields, and maps become one entry message
 * per pair. Objects use the encoders map first, then the valueEncoders map, then objectEncoder. A
 * nested message is encoded twice: once into a counting stream to learn its length, then again
 * into the real stream after its tag and length. The out field is swapped during measurement, so
 * one instance must not be shared between threads.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

final class getHMSPackageStatesForMultiService implements CodedOutput {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
    Needed for Encoding maps
     */
    private static final ChannelRegistry keyField;
    private static final ChannelRegistry valueField;

    static {
        // Each map entry is written as a nested message with the key under tag 1 and the value
        // under tag 2, the usual protobuf map-entry layout.
        ChannelRegistry.INotificationSideChannel keyBuilder = ChannelRegistry.builder("key");
        getHMSFingerprint javaStyle = new getHMSFingerprint(); javaStyle.setTag(1);
        keyField = keyBuilder.withProperty(javaStyle.build()).build();

        ChannelRegistry.INotificationSideChannel valueBuilder = ChannelRegistry.builder("value");
        getHMSFingerprint protoStyle = new getHMSFingerprint(); protoStyle.setTag(2);
        valueField = valueBuilder.withProperty(protoStyle.build()).build();
    }

    /**
     * Both calls go through addObject, which passes ignoreDefault as true, so a zero or empty key
     * or value is left out of the entry message.
     */
    private static final Encoder entryEncoder = (Encoder<Map.Entry>) (entry, codedOutput) -> {
        codedOutput.addObject(keyField, entry.getKey());
        codedOutput.addObject(valueField, entry.getValue());
    };

    /**
     * Class to Encoder, looked up by the exact runtime class, so a subclass of a registered type
     * does not match.
     */
    private final Map encoders;

    /**
     * Class to ValueEncoder, used only when the encoders map has no entry for the class.
     */
    private final Map valueEncoders;

    /**
     * Last resort for an object that matched none of the other cases in writeValue.
     */
    private final Encoder objectEncoder;

    /**
     * Not final because measureMessage points it at a counting stream while it measures, then
     * restores it.
     */
    private OutputStream out;
    getHMSPackageStatesForMultiService(OutputStream out, Map map, Map map2, Encoder encoder) {
        this.out = out; this.encoders = map; this.valueEncoders = map2; this.objectEncoder = encoder;
    }

    /**
    Used when writing value types.
     */
    private final isUseOldCertificate nestedWriter = new isUseOldCertificate(this);

    /**
     * Fixed-width fields are little-endian, as the protobuf wire format requires.
     */
    private static ByteBuffer allocateLittleEndian(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Writes base-128 groups, low bits first, with the high bit set on every byte except the last;
     * 300 becomes 0xAC 0x02, and -1 takes five bytes because the shift is unsigned.
     */
    private final void writeVarint32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7f) == 0) {
                out.write(value & 0x7f);
                return;
            } else {
                out.write((value & 0x7f) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Reads the tag from the field's getInnerServiceAction property and throws EncodingException
     * if the field has none.
     */
    private static int getFieldNumber(ChannelRegistry field) {
        getInnerServiceAction descriptor = field.getProperty(getInnerServiceAction.class);
        if (descriptor == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return descriptor.tag();
    }

    /**
     * Same lookup as getFieldNumber, but returns the whole descriptor so callers can also read its
     * intEncoding.
     */
    private static getInnerServiceAction getDescriptorAction(ChannelRegistry field) {
        getInnerServiceAction descriptor = field.getProperty(getInnerServiceAction.class);
        if (descriptor == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return descriptor;
    }

    /**
     * Writes no tag or length itself; the value encoder writes through nestedWriter after reset
     * gives it the field and flag.
     */
    private final getHMSPackageStatesForMultiService writeNestedValue(ValueEncoder encoder, ChannelRegistry field, Object value, boolean ignoreDefault) throws IOException {
        nestedWriter.reset(field, ignoreDefault);
        encoder.encode(value, nestedWriter);
        return this;
    }

    /**
     * With tag 1 the key byte is (1 << 3) | 2 = 0x0A, followed by the measured length and then the
     * encoded body.
     */
    private final getHMSPackageStatesForMultiService writeMessage(Encoder encoder, ChannelRegistry field, Object value, boolean ignoreDefault) throws IOException {
        long size = this.measureMessage(encoder, value);
        // An empty message is skipped only when ignoreDefault is true; map entries pass false, so
        // an all-default entry still writes its tag and a zero length.
        if (ignoreDefault && size == 0) return this;
        writeVarint32(getFieldNumber(field) << 3 | 2);
        writeVarint64(size);
        encoder.encode(value, this);
        return this;
    }

    /**
     * Same scheme as writeVarint32 for longs; a negative value always takes ten bytes.
     */
    private final void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7fL) == 0) {
                out.write(((int) value) & 0x7f);
                return;
            } else {
                out.write(((int) value) & 0x7f | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Returns the body size in bytes. Nested messages inside are measured again during this pass,
     * so encoding work doubles with each level of nesting.
     */
    private final long measureMessage(Encoder caller, Object value) throws IOException {
        getHMSPackageNameForMultiService counter = new getHMSPackageNameForMultiService();
        long size;
        try {
            OutputStream original_out = out;
            // Writes from the encoder go only to the counter while the size is measured.
            this.out = counter;
            try {
                caller.encode(value, this);
            } finally {
                // Restored in finally so that a failing encoder does not leave later writes going
                // to the counter.
                this.out = original_out;
            }

            size = counter.getLength();
        } catch(Throwable t) {
            // On failure the counter is still closed, and any error from closing is attached to
            // the original throwable as suppressed before it is rethrown.
            try {
                counter.close();
            } catch(Throwable t2) {
                try {
                    // addSuppressed is called through reflection, and any error from that lookup
                    // or call is ignored.
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(t, t2);
                } catch (Exception ignored) {

                }
            }
            throw t;
        }

        counter.close();
        return size;
    }

    @Override
    public final CodedOutput addBoolean(ChannelRegistry field, boolean value) throws IOException {
        getHMSPackageStatesForMultiService self = this;
        // Booleans are written as int32 1 or 0, so false is omitted here.
        self.writeInt32Field(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final CodedOutput addDouble(ChannelRegistry field, double value) throws IOException {
        writeDouble(field, value, true);
        return this;
    }

    final CodedOutput writeFloat(ChannelRegistry field, float value, boolean ignoreDefault) throws IOException {
        // Wire type 5, four bytes. -0.0f == 0.0f is true, so negative zero is also skipped when
        // ignoreDefault is set.
        if (ignoreDefault && value == 0.0f) return this;
        writeVarint32(getFieldNumber(field) << 3 | 5);
        out.write(allocateLittleEndian(4).putFloat(value).array());
        return this;
    }

    /**
     * Top-level entry point: writes the message body without a tag or length, and writes nothing
     * for null.
     */
    final getHMSPackageStatesForMultiService encodeObject(Object value) throws IOException {
        if (value == null) return this;

        Encoder encoder = (Encoder) encoders.get(value.getClass());

        if (encoder == null) throw new EncodingException("No encoder for " + value.getClass());

        encoder.encode(value, this);
        return this;
    }

    final CodedOutput writeDouble(ChannelRegistry field, double value, boolean ignoreDefault) throws IOException {
        // Wire type 1, eight bytes. Negative zero counts as the default, but NaN never equals 0.0
        // and is always written.
        if (ignoreDefault && value == 0.0d) return this;
        writeVarint32(getFieldNumber(field) << 3 | 1);
        out.write(allocateLittleEndian(8).putDouble(value).array());
        return this;
    }

    @Override
    public final CodedOutput addInt32(ChannelRegistry field, int value) throws IOException {
        writeInt32Field(field, value, true);
        return this;
    }

    @Override
    public final CodedOutput addInt64(ChannelRegistry field, long value) throws IOException {
        writeInt64Field(field, value, true);
        return this;
    }

    @Override
    public final CodedOutput addObject(ChannelRegistry field, Object value) throws IOException {
        writeValue(field, value, true);
        return this;
    }

    /**
     * Chooses the encoding by the ordinal of intEncoding: 0 is a plain varint, 1 is zigzag and 2
     * is fixed 32-bit. Reordering that enum's constants would change the output.
     */
    final getHMSPackageStatesForMultiService writeInt32Field(ChannelRegistry field, int value, boolean ignoreDefault) throws IOException {
        if(!ignoreDefault || value != 0) {

            getInnerServiceAction descriptor = getDescriptorAction(field);
            HMSPackageManager encoding = HMSPackageManager.DEFAULT;
            switch (descriptor.intEncoding().ordinal()) {
                case 0:
                    writeVarint32(descriptor.tag() << 3);
                    writeVarint32(value); break;
                case 1:
                    // zigzag encoding
                    writeVarint32(descriptor.tag() << 3);
                    // This parses as (value + value) ^ (value >> 31), that is (value << 1) ^ sign
                    // mask: -1 becomes 1, 1 becomes 2 and -2 becomes 3.
                    writeVarint32(value + value ^ value >> 31); break;
                case 2:
                    writeVarint32(descriptor.tag() << 3 | 5);
                    // Fixed encoding uses wire type 5, whatever the sign of the value.
                    out.write(allocateLittleEndian(4).putInt(value).array()); break;
            }
        }
        return this;
    }

    /**
     * The order of the checks matters: CharSequence, Collection, Map, Double, Float, other Number,
     * Boolean, byte[], then the registered encoders, getHMSPackageStates, Enum, and finally
     * objectEncoder. A null value writes nothing in every case.
     */
    final CodedOutput writeValue(ChannelRegistry field, Object obj, boolean ignoreDefault) throws IOException {
        if (obj == null) return this;

        if (obj instanceof CharSequence) {
            CharSequence seq = (CharSequence) obj;
            if(ignoreDefault && seq.length() == 0) return this;
            writeVarint32(getFieldNumber(field) << 3 | 2);
            // The length prefix counts UTF-8 bytes, not chars, so "é" has length 2.
            byte[] bytes = seq.toString().getBytes(utf8Charset);
            writeVarint32(bytes.length);
            out.write(bytes);
            return this;
        }

        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            // Writes one field per item under the same tag, with no packing. Items pass
            // ignoreDefault as false so zeros and empty strings are kept, null items are skipped,
            // and nested collections flatten into the same field.
            for (Object item: collection) this.writeValue(field, item, false);
            return this;
        }

        if (obj instanceof Map) {
            Map map = (Map) obj;
            // Each entry becomes its own length-delimited message under the map's field number.
            for (Object entry: map.entrySet())
                writeMessage(entryEncoder, field, entry, false);
            return this;
        }

        if (obj instanceof Double) { writeDouble(field, ((Double) obj).doubleValue(), ignoreDefault); return this; }
        if (obj instanceof Float) { writeFloat(field, ((Float) obj).floatValue(), ignoreDefault); return this; }
        // Any other Number goes through longValue and the int64 path, so Integer -1 becomes a
        // ten-byte varint and fractional BigDecimal values are truncated.
        if (obj instanceof Number) { writeInt64Field(field, ((Number) obj).longValue(), ignoreDefault); return this; }
        if (obj instanceof Boolean) { writeInt32Field(field, ((boolean) obj) ? 1 : 0, ignoreDefault); return this; }

        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (ignoreDefault && bytes.length == 0) return this;
            writeVarint32(getFieldNumber(field) << 3 | 2);
            writeVarint32(bytes.length);
            out.write(bytes);
            return this;
        }

        // Exact-class lookup; a value with no registered encoder falls through to the checks
        // below.
        Encoder encoder = (Encoder) encoders.get(obj.getClass());
        if (encoder != null) { writeMessage(encoder, field, obj, ignoreDefault); return this; }

        ValueEncoder nestedEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
        if (nestedEncoder != null) { writeNestedValue(nestedEncoder, field, obj, ignoreDefault); return this; }
        // Both this case and the Enum case pass true rather than the caller's flag, so a value of
        // 0 (or ordinal 0) is omitted even as a collection item.
        if (obj instanceof getHMSPackageStates) { writeInt32Field(field, ((getHMSPackageStates) obj).c(), true); return this; }
        if (obj instanceof java.lang.Enum) { writeInt32Field(field, ((java.lang.Enum) obj).ordinal(), true); return this; }

        // The fallback is written as a nested message, measured first like any other.
        writeMessage(objectEncoder, field, obj, ignoreDefault);
        return this;
    }

    /**
     * The tag is always written with writeVarint32; only the value uses the 64-bit writer.
     */
    final getHMSPackageStatesForMultiService writeInt64Field(ChannelRegistry field, long value, boolean ignoreDefault) throws IOException {
        if(!ignoreDefault || value != 0) {
            getInnerServiceAction descriptor = getDescriptorAction(field);
            HMSPackageManager encoding = HMSPackageManager.DEFAULT;
            switch (descriptor.intEncoding().ordinal()) {
                case 0:
                    writeVarint32(descriptor.tag() << 3);
                    writeVarint64(value); break;
                case 1:
                    // zigzag encoding
                    writeVarint32(descriptor.tag() << 3);
                    // 64-bit zigzag: -3 becomes (-6) ^ (-1) = 5.
                    writeVarint64(value + value ^ value >> 63);
                    break;
                case 2:
                    // Fixed 64-bit encoding uses wire type 1 with eight little-endian bytes.
                    writeVarint32(descriptor.tag() << 3 | 1);
                    out.write(allocateLittleEndian(8).putLong(value).array());
                    break;
            }
        }
        return this;
    }
}
