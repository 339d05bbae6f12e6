package unnamed

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Collects recognition items and decodes them in one batch through the interpreter.
 */
class CancelTransactionResult(private val context: Context, private val resId: Int) : isCorrectVerificationCode
{
    private val resourceName: String

    /**
     * Whether the interpreter was created and the last decoding was complete
     */
    @JvmField
    var loaded: Boolean = false

    /**
     * An instance of the authTse to pass for inference
     */
    private var interpreter: authTse? = null

    /**
     * Items queued for decoding
     */
    private val results: MutableList<PageImageSample>

    /**
     * Initialize the recognizer
     */
    init
    {
        results = mutableListOf()
        // A fixed name is used when the entry name comes back null.
        resourceName = context.resources.getResourceEntryName(resId) ?: "readid_rtfm_unknown"
        // Until an interpreter is set, decode returns an empty string and no predictions, but it
        // still clears the queue.
        RuntimeInitializer(context.applicationContext).initialize().addOnSuccessListener(ConfirmRPRequestResult(this)::invoke).addOnFailureListener(getRpRequest())
    }

    /**
     * Returns the resource entry name of the model
     */
    override fun resourceName(): String = resourceName

    /**
     * Queues another item for decoding
     */
    override fun addResponse(resp: PageImageSample)
    {
        results.add(resp)
    }

    /**
     * Decodes the queued items in one batch through the interpreter and clears the queue
     *
     * @return the decoded text and the raw predictions
     */
    override fun decode(): Pair<String, Array<FloatArray>>
    {
        var predictions = emptyArray<FloatArray>()
        var decoded = ""
        // A local copy keeps the null check valid for the whole batch.
        val interpreter = this.interpreter

        // Process the frame queue all at once
        if (interpreter != null)
        {
            // Batch input [n][1][16][16], each tile filled from the item's pixels
            val batchInput = Array(results.size) { it ->
                val tile = Array(16) { FloatArray(16) { 1.0F } }
                for (jt in 0 until 16) for (kt in 0 until 16)
                    // Pixels are row-major 16x16 with index row*16+col, so row 2, col 3 reads
                    // pixel 35.
                    tile[jt][kt] = results[it].pixels[jt shl 4 or kt]
                arrayOf(tile)
            }

            // Run prediction
            predictions = Array(results.size) { FloatArray(37) }
            // The model fills one row of 37 scores for each queued item.
            interpreter.run(batchInput, predictions)

            for (jt in predictions.indices) for (kt in predictions[jt].indices)
                // NaN scores become 0 so that maxBy below compares real numbers.
                if (predictions[jt][kt].isNaN()) predictions[jt][kt] = 0.0F

            // Interpret the results
            decoded = ""
            for (it in results.indices)
            {
                val rowIndexes = results[it]
                val emptyMetrics = getTransactionResp.allIndexRanges
                // Only the listed candidate indices compete, and an empty candidate list throws
                // NoSuchElementException.
                val predicted = GetDeviceAttestationResp.rowsFor(rowIndexes.metrics, rowIndexes.width, rowIndexes.height)
                    .maxBy { candidate -> predictions[it][candidate.toInt()] }.toInt()

                decoded += GetPRNGTestResultResp.characters[predicted]
            }

            // Any mismatch between the decoded length and the item count marks the model as not
            // loaded.
            if (decoded.length != results.size) loaded = false
        }

        // Reset the frame queue
        results.clear(); return decoded to predictions
    }

    companion object
    {
        /**
         * Loads the raw model resource into the interpreter
         */
        @JvmStatic
        fun loadRawResource(result: CancelTransactionResult) {
            val options = authTse.write()
                .setRuntime(authTse.write.IconCompatParcelizer.FROM_SYSTEM_ONLY)

            val model: ByteBuffer = result.context.resources.openRawResource(result.resId).use { input ->
                val bytes = input.readBytes()
                // The whole model file is copied into a direct buffer in native byte order.
                ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).put(bytes)
            }

            // If creation fails, interpreter stays null and loaded is not set to true.
            try {
                result.interpreter = authTse.create(model, options)
                result.loaded = true
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
