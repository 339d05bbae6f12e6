/*
 * Number backed by a decimal string that is parsed again on every value request. Equality and
 * hashing use the string, so "1.0" and "1" differ even though their doubleValue is the same. Java
 * serialization writes SerializedForm.parse(value) in place of this object, and reading an
 * instance directly is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

public final class getScreenRect extends Number {
    private final String value;

    public getScreenRect(String str) {
        this.value = str;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof getScreenRect) {
            return this.value.equals(((getScreenRect) obj).value);
        }
        return false;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    /**
     * Tries int, then long narrowed to int, then SerializedForm.parse; "3000000000" fails
     * Integer.parseInt, parses as a long and wraps to -1294967296.
     */
    @Override
    public final int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException e2) {
                return SerializedForm.parse(this.value).intValue();
            }
        }
    }

    /**
     * Strings that are not plain longs, such as "1.5", go to SerializedForm.parse.
     */
    @Override
    public final long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException e) {
            return SerializedForm.parse(this.value).longValue();
        }
    }

    public final String toString() {
        return this.value;
    }

    /**
     * Invoked during deserialization and always throws, so only the object from writeReplace can
     * be read back.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    private Object writeReplace() throws ObjectStreamException {
        return SerializedForm.parse(this.value);
    }
}
