/*
 * Holds a dropout rate decoded from bytes, used only in its string form.
 */
package unnamed

import java.nio.ByteBuffer

internal class DropoutLayer(bs: ByteArray) : Layer {

    /**
     * Reads a big-endian float from the first four bytes.
     */
    private var dropoutRate: Float = ByteBuffer.wrap(bs).float

    override fun toString(): String {
        return "Dropout layer [p: $dropoutRate]"
    }

    // The input passes through unchanged.
    override fun forward(input: FloatArray): FloatArray {
        return input
    }
}
