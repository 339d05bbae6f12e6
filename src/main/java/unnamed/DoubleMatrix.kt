package unnamed

import android.renderscript.Matrix3f

/**
 * Simple 2D matrix
 *
 * @property data Row-major elements
 * @property rows Number of rows
 * @property cols Number of columns
 */
class DoubleMatrix(
    private val rows: Int,
    @JvmField val cols: Int,
    @JvmField val data: DoubleArray
) {
    companion object {
        @JvmField
        val IDENTITY = DoubleMatrix(
                3, 3, doubleArrayOf(
                1.0, 0.0, 0.0,
                0.0, 1.0, 0.0,
                0.0, 0.0, 1.0
        ))
    }

    /**
     * Reads row-major element (r, c) from data and passes it as set(c, r). It reads the top-left
     * 3x3 block, so it needs at least three rows and three columns.
     */
    fun toMatrix3f(): Matrix3f {
        val matrix3f = Matrix3f()
        matrix3f.set(0, 0, data[0].toFloat())
        matrix3f.set(0, 1, data[cols].toFloat())
        matrix3f.set(0, 2, data[2 * cols].toFloat())
        matrix3f.set(1, 0, data[1].toFloat())
        matrix3f.set(1, 1, data[cols + 1].toFloat())
        matrix3f.set(1, 2, data[2 * cols + 1].toFloat())
        matrix3f.set(2, 0, data[2].toFloat())
        matrix3f.set(2, 1, data[cols + 2].toFloat())
        matrix3f.set(2, 2, data[2 * cols + 2].toFloat())
        return matrix3f
    }

    /**
     * Returns a matrix with the dimensions of the transpose as this matrix with its data transposed
     */
    fun transpose(): DoubleMatrix {
        // The transpose swaps the dimensions, so a 2x3 matrix yields a 3x2 one.
        val transpose = DoubleMatrix(cols, rows, DoubleArray(rows * cols))
        for (i in 0 until rows) {
            for (j in 0 until cols) {
                transpose[j, i] = this[i, j]
            }
        }
        return transpose
    }

    /**
     * Returns the data in column-major order, assuming three rows.
     */
    fun toFloatArray(): FloatArray {
        // Assumes exactly three rows. In a 3x3 matrix, index 1 maps to row 1, column 0, which is
        // data[cols].
        val array = FloatArray(data.size)
        for (index in array.indices) {
            val row = index % 3
            val col = index / 3
            array[index] = data[row * cols + col].toFloat()
        }
        return array
    }

    /**
     * Multiplies another matrix to this matrix
     *
     * @param other a matrix with as many rows as this matrix has columns
     */
    fun multiply(other: DoubleMatrix): DoubleMatrix {
        // The result has this matrix's rows and the other matrix's columns. For example, 3x3 times
        // 3x1 gives 3x1.
        require(cols == other.rows) { "Matrices of these sizes cannot be multiplied" }

        val newDimension = DoubleArray(other.cols * rows)
        for (i in 0 until rows) {
            for (j in 0 until other.cols) {
                var value = 0.0
                for (k in 0 until other.rows) {
                    value += data[i * cols + k] * other.data[k * other.cols + j]
                }
                newDimension[i * other.cols + j] = value
            }
        }
        return DoubleMatrix(rows, other.cols, newDimension)
    }

    /**
     * Returns this matrix's inverse
     *
     * Uses Gauss-Jordan elimination.
     */
    fun inverse(): DoubleMatrix? {
        // Duplicate to avoid modifying original
        val duplicate = data.clone()
        // Starts from the identity and receives every row operation applied to duplicate. The
        // loops use rows for both dimensions, so the matrix must be square.
        val result = DoubleArray(cols * rows)
        for (row in 0 until rows) {
            for (col in 0 until rows) {
                result[row * cols + col] = (if (row == col) 1 else 0).toDouble()
            }
        }
        for (row in 0 until rows) {
            // No rows are exchanged. A zero left on the diagonal at this step ends the inversion.
            val division = duplicate[row * cols + row]
            if (0.0 == division) {
                return null // Zero pivot, no inverse is computed
            }
            val factor = 1.0 / division
            for (col in 0 until rows) {
                duplicate[row * cols + col] *= factor
                result[row * cols + col] *= factor
            }
            // Clears this column in every other row, so duplicate moves toward the identity and
            // result toward the inverse.
            for (hand in 0 until rows) {
                if (row != hand) {
                    // Read before the inner loop changes this row, so every entry is reduced by
                    // the same multiple.
                    val mul = duplicate[hand * cols + row]
                    for (num in 0 until rows) {
                        duplicate[hand * cols + num] -= mul * duplicate[row * cols + num]
                        result[hand * cols + num] -= mul * result[row * cols + num]
                    }
                }
            }
        }
        return DoubleMatrix(rows, cols, result)
    }

    private operator fun set(row: Int, col: Int, value: Double) {
        // Row-major index. Only the upper bound is checked here.
        val index = row * cols + col
        if (index >= data.size) {
            throw IndexOutOfBoundsException("Tried to get an out of bounds index")
        }
        data[index] = value
    }

    private operator fun get(row: Int, col: Int): Double {
        val index = row * cols + col
        if (index >= data.size) {
            throw IndexOutOfBoundsException("Tried to get an out of bounds index")
        }
        return data[index]
    }

    /**
     * Overrides the row at the specified index with the specified values
     *
     * @param row Index of the row to override
     * @param inputData Data to replace this row with. Size must be of equal length as a row
     */
    fun setRow(row: Int, inputData: DoubleArray) {
        val start = row * cols
        if (start >= data.size) {
            throw IndexOutOfBoundsException("Tried to get an out of bounds index")
        }
        // Exactly cols values are copied, starting at row * cols.
        require(inputData.size == cols) { "Incorrect number of elements for row" }
        System.arraycopy(inputData, 0, data, start, inputData.size)
    }

    /**
     * Multiplies on the right, so for column vectors the translation is applied before this
     * transform. This matrix must have three columns.
     */
    fun translate(x: Double, y: Double): DoubleMatrix {
        val temp = DoubleMatrix(
                        3, 3, doubleArrayOf(
                1.0, 0.0, x,
                0.0, 1.0, y,
                0.0, 0.0, 1.0
        ))
        return multiply(temp)
    }
}
