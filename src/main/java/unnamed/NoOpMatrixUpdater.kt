/*
 * Default matrix callback: it reads the matrix values and passes them to an empty handler.
 */
package unnamed

import kotlin.jvm.functions.Function1

internal object NoOpMatrixUpdater : Function1<TransformMatrix, Unit> {

    override fun invoke(matrix: TransformMatrix) {
        onMatrixUpdated(matrix.values())
    }

    // Default callback; ignores the matrix.
    public fun onMatrixUpdated(values: FloatArray) {
    }
}
