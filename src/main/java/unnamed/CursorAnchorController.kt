/*
 * Holds the fixed state used to build CursorAnchorInfo updates: a lock object, one reusable
 * CursorAnchorInfo.Builder, a float buffer for matrix values and an Android Matrix, all created
 * once in init.
 */
package unnamed

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

import kotlin.jvm.functions.Function1

@ClassMarker
public class CursorAnchorController(private val positionSource: PositionSource, private val inputMethodHost: InputMethodHost) {

    internal val lock: Any

    private var onMatrixUpdate: Function1<in TransformMatrix, Unit>

    private val builder: CursorAnchorInfo.Builder

    private val matrixValues: FloatArray

    private val androidMatrix: Matrix

    init {
        lock = Any()
        // Starts with a callback that does nothing with the matrix until another one is assigned.
        onMatrixUpdate = NoOpMatrixUpdater
        builder = CursorAnchorInfo.Builder()
        matrixValues = TransformMatrix.newValues()
        androidMatrix = Matrix()
    }
}
