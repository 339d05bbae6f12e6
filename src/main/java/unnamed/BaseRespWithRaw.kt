/*
 * Runs a RenderScript kernel once per result and summarizes the output. The constructor allocates
 * input, histogram, output and scale buffers and binds them, with the dimensions, to numbered
 * script slots. loadItems, or onRegistered for a single result, runs the kernel for each result
 * and stores two ints per result in offsets. createSignRequest then reads offsets and the scale
 * buffer into a getSignCsrTransactionUUID. reset destroys all four allocations, after which the
 * other calls cannot use them.
 */
package unnamed

import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.Type

internal class BaseRespWithRaw(
    renderScript: RenderScript,
    private val script: V10PushData,
    private val frameSource: setServiceLibraryVersion,
    width: Int,
    height: Int,
) : getAuthCsrTransactionUUID {

    private val inputAllocation: Allocation
    private val histogramAllocation: Allocation
    private val outputAllocation: Allocation
    private val scaleAllocation: Allocation
    private var offsets: IntArray = IntArray(size = 0)

    init {
        inputAllocation = Allocation.createTyped(
            renderScript,
            Type.createXY(renderScript, Element.F32(renderScript), width / 16, height / 16)
        )

        histogramAllocation = Allocation.createTyped(
            renderScript, Type.createX(renderScript, Element.I32(renderScript), 2),
        )

        outputAllocation = Allocation.createTyped(
            renderScript, Type.createX(renderScript, Element.F32_2(renderScript), 4),
        )

        scaleAllocation = Allocation.createTyped(
            renderScript, Type.createX(renderScript, Element.F32(renderScript), 1),
        )

        // Bind the script's exported variables by slot index
        synchronized(script) {
            script.setVar(77, outputAllocation)
        }
        synchronized(script) {
            script.setVar(74, 16)
        }
        synchronized(script) {
            script.setVar(75, inputAllocation)
        }
        synchronized(script) {
            script.setVar(76, histogramAllocation)
        }
        synchronized(script) {
            script.setVar(72, width)
        }
        synchronized(script) {
            script.setVar(73, height)
        }
        synchronized(script) {
            script.setVar(78, scaleAllocation)
        }
    }

    override fun reset() {
        inputAllocation.destroy()
        histogramAllocation.destroy()
        outputAllocation.destroy()
        scaleAllocation.destroy()
    }

    override fun onRange(width: Int, height: Int) {
        throw UnsupportedOperationException("Update dimensions is not supported on RenderScript")
    }

    override fun onRegistered(result: RegisterDeviceResult) {
        loadItems(listOf(result), false)
    }

    override fun loadItems(list: List<RegisterDeviceResult>, z: Boolean) {
        if (z) {
            synchronized(script) {
                script.setVar(70, 0.4f)
            }
        } else {
            synchronized(script) {
                script.setVar(70, 2.0f)
            }
        }

        // offsets is replaced on every call and holds one pair per result: result i writes at
        // indices 2i and 2i+1.
        offsets = IntArray(list.size shl 1)

        val histogram = IntArray(2)
        for ((i, result) in list.withIndex()) {
            outputAllocation.copyFrom(result.toFloatArray())

            // frameSource.gray is read again and rebound to the script for every result, before
            // the kernel runs.
            val allocation = frameSource.gray

            synchronized(script) {
                script.setVar(71, allocation)
            }

            script.computeGrid(inputAllocation)

            script.collectResults()

            histogramAllocation.copyTo(histogram)

            System.arraycopy(histogram, 0, offsets, i shl 1, 2)
        }
    }

    override fun createSignRequest(z: Boolean): getSignCsrTransactionUUID {
        val size = offsets.size / 2
        val histogram = IntArray(size)
        var isConstant = true

        val scaleValues = FloatArray(1)
        scaleAllocation.copyTo(scaleValues)

        // Only the first int of each pair is kept. Before any loadItems call offsets is empty, so
        // the histogram is empty and isConstant stays true.
        for (i in offsets.indices step 2) {
            val c = i / 2
            histogram[c] = offsets[i]
            val count = offsets[i + 1]
        }

        for (i in 0 until size) {
            // The first entry under the threshold clears isConstant; the threshold is 40 when z is
            // true and 20 otherwise. This z is separate from the flag passed to loadItems.
            if (if (z) histogram[i] < 40 else histogram[i] < 20) {
                isConstant = false
                break
            }
        }

        val scale = scaleValues[0]

        return getSignCsrTransactionUUID(histogram, isConstant, scale)
    }
}
