/*
 * Kotlin one-argument function that unboxes a Byte and returns ByteText.formatByte of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ByteFormatter implements Function1 {

    public final Object invoke(Object obj)
    {
        // Anything other than a Byte fails the cast with ClassCastException, and null throws
        // NullPointerException.
        byte byte1 = ((Byte)obj).byteValue();
        return ByteText.formatByte(byte1);
    }
}
