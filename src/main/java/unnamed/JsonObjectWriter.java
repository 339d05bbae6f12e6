/*
 * Serializes values to JSON with an android.util.JsonWriter, and writeValue chooses the form from
 * the runtime type. Registered object encoders and the fallback receive this writer and call its
 * add methods. Each add method writes one named member of the JSON object that writeValue opened
 * around the encoder. Registered value writers instead call writeString or writeBoolean to emit a
 * bare value. Nested values recurse through writeValue.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class JsonObjectWriter implements CodedOutput, ValueEncoder {
    private final Map<Class<?>, Encoder<?>> objectWriters;
    /**
     * Writes that check this flag throw IllegalStateException while it is false.
     */
    boolean open = true;
    JsonObjectWriter parent = null;
    // When set, null values are skipped instead of written.
    private final boolean serializeNulls;
    private final Map<Class<?>, ValueWriter<?>> valueWriters;
    private final Encoder<Object> fallbackWriter;
    final JsonWriter writer;

    /**
     * The three lookup maps are kept by reference; the output Writer is wrapped in a new
     * JsonWriter.
     */
    JsonObjectWriter(Writer output, Map<Class<?>, Encoder<?>> objectWriters, Map<Class<?>, ValueWriter<?>> valueWriters, Encoder<Object> fallbackWriter, boolean serializeNulls) {
        this.writer = new JsonWriter(output);
        this.objectWriters = objectWriters;
        this.valueWriters = valueWriters;
        this.fallbackWriter = fallbackWriter;
        this.serializeNulls = serializeNulls;
    }

    /**
     * Branch order matters: numbers, arrays, collections and maps are handled before the encoder
     * lookup, so a Collection or Map subclass never reaches a registered encoder.
     */
    final JsonObjectWriter writeValue(Object obj) throws IOException {
        if (obj == null) {
            this.writer.nullValue();
        } else if (obj instanceof Number) {
            this.writer.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string rather than a JSON array; flag 2 is
            // Base64.NO_WRAP, so the string has no line breaks.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                if (this.open) {
                    if (bytes == null) {
                        this.writer.nullValue();
                    } else {
                        this.writer.value(android.util.Base64.encodeToString(bytes, 2));
                    }
                    return this;
                }
                throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
            }
            this.writer.beginArray();
            // int values are widened to long for JsonWriter.value(long).
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    this.writer.value((long) value);
                }
            } else if (obj instanceof long[]) {
                for (long value : (long[]) obj) {
                    if (!this.open) {
                        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
                    }
                    this.writer.value(value);
                }
            } else if (obj instanceof double[]) {
                for (double value : (double[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean value : (boolean[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    writeValue(element);
                }
            }
            this.writer.endArray();
        } else if (obj instanceof Collection) {
            this.writer.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            this.writer.endArray();
        } else if (obj instanceof Map) {
            this.writer.beginObject();
            // Keys must be Strings; any other key type turns the cast failure into an
            // EncodeException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    Object value = entry.getValue();
                    // With serializeNulls set, a null map value drops the whole entry; otherwise
                    // it is written as null.
                    if (this.serializeNulls) {
                        writeNamedValueOmitNull(name, value);
                    } else {
                        writeNamedValue(name, value);
                    }
                } catch (ClassCastException e) {
                    throw new EncodeException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            this.writer.endObject();
        } else {
            // Lookup uses the exact runtime class, so a subclass of a registered type does not
            // match.
            Encoder encoder = this.objectWriters.get(obj.getClass());
            if (encoder != null) {
                this.writer.beginObject();
                encoder.encode(obj, this);
                this.writer.endObject();
            } else {
                // Value writers get no surrounding object and write a bare value.
                ValueWriter valueWriter = this.valueWriters.get(obj.getClass());
                if (valueWriter != null) {
                    valueWriter.write(obj, this);
                } else if (obj instanceof Enum) {
                    // Enums implementing NumberedEnum are written as their number; other enums are
                    // written by name.
                    if (obj instanceof NumberedEnum) {
                        int number = ((NumberedEnum) obj).getNumber();
                        if (!this.open) {
                            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
                        }
                        this.writer.value((long) number);
                    } else {
                        String name = ((Enum) obj).name();
                        if (!this.open) {
                            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
                        }
                        this.writer.value(name);
                    }
                } else {
                    // Types with no registration go to the fallback encoder, which is also wrapped
                    // in an object.
                    Encoder<Object> fallback = this.fallbackWriter;
                    this.writer.beginObject();
                    fallback.encode(obj, this);
                    this.writer.endObject();
                }
            }
        }
        return this;
    }

    /**
     * Writes the name, then JSON null for a null value, or else the value through writeValue.
     */
    private JsonObjectWriter writeNamedValue(String name, Object obj) throws IOException, EncodeException {
        if (this.open) {
            this.writer.name(name);
            if (obj == null) {
                this.writer.nullValue();
                return this;
            }
            return writeValue(obj);
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    /**
     * A null value writes nothing, not even the name, so no member name is left dangling.
     */
    private JsonObjectWriter writeNamedValueOmitNull(String name, Object obj) throws IOException, EncodeException {
        if (obj == null) {
            return this;
        }
        if (this.open) {
            this.writer.name(name);
            return writeValue(obj);
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    /**
     * Each typed add method writes the descriptor's name as a member name, then the value.
     */
    @Override
    public final CodedOutput addDouble(ChannelRegistry descriptor, double d) throws IOException {
        String name = descriptor.name;
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.name(name);
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.value(d);
        return this;
    }

    @Override
    public final CodedOutput addInt(ChannelRegistry descriptor, int i) throws IOException {
        String name = descriptor.name;
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.name(name);
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.value((long) i);
        return this;
    }

    @Override
    public final CodedOutput addLong(ChannelRegistry descriptor, long j) throws IOException {
        String name = descriptor.name;
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.name(name);
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.value(j);
        return this;
    }

    @Override
    public final CodedOutput addObject(ChannelRegistry descriptor, Object obj) throws IOException {
        String name = descriptor.name;
        // Applies the same null policy as map entries.
        if (this.serializeNulls) {
            return writeNamedValueOmitNull(name, obj);
        }
        return writeNamedValue(name, obj);
    }

    @Override
    public final CodedOutput addBoolean(ChannelRegistry descriptor, boolean z) throws IOException {
        String name = descriptor.name;
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.name(name);
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
        this.writer.value(z);
        return this;
    }

    /**
     * Bare value writes, for value writers that emit a single value in place.
     */
    @Override
    public final ValueEncoder writeString(String str) throws IOException {
        if (this.open) {
            this.writer.value(str);
            return this;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final ValueEncoder writeBoolean(boolean z) throws IOException {
        if (this.open) {
            this.writer.value(z);
            return this;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
