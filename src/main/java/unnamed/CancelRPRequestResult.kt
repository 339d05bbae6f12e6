package unnamed

import java.nio.ByteBuffer

/*
 * Input layer of rows x cols values, read from a serialized shape.
 */
class CancelRPRequestResult(bs: ByteArray) : ValidatePinResp
{
    /**
     * Rows of the input layer
     */
    private val rows: Int

    /**
     * Cols of the input layer
     */
    private val cols: Int

    init
    {
        // The shape is rows then cols, read in ByteBuffer's default big-endian order; fewer than 8
        // bytes throws BufferUnderflowException.
        val buffer = ByteBuffer.wrap(bs)
        rows = buffer.int
        cols = buffer.int
    }

    /**
     * Validates that the input size matches the input layer and returns the input unchanged.
     *
     * @param shape the input values.
     * @throws [IllegalArgumentException] if the input size is not rows * cols.
     */
    override fun validateInput(shape: FloatArray): FloatArray
    {
        // Only an exact size passes, so a [2,3] layer accepts exactly 6 values.
        if (shape.size != rows * cols)
        {
            val error = StringBuilder("Input size ${shape.size} does not match the Input Layer")
            throw IllegalArgumentException(error.toString())
        }

        return shape
    }

    /**
     * Returns the input layer summary
     */
    override fun toString(): String
    {
        val text = StringBuilder("Input layer [")
        text.append(rows)
        text.append(',')
        text.append(cols)
        text.append(']')
        return text.toString()
    }
}
