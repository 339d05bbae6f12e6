/*
 * Loads a layered model from a raw resource when constructed, then runs queued samples through it.
 * The constructor checks a header and reads typed layers, in file order, into a list. addSample
 * queues samples. buildDataset pushes each sample's pixels through every layer, picks the
 * best-scoring row for that sample, collects one label per sample into a string and empties the
 * queue.
 */
package unnamed

import android.content.Context
import com.smart_id.R
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Date
import java.util.LinkedList

class GetSecureRandomResp @Throws(IOException::class) constructor(context: Context) : isCorrectVerificationCode {
    private val layers = LinkedList<ValidatePinResp>()
    private val samples = mutableListOf<PageImageSample>()
    private val resourceName: String
    override fun getResourceName() = resourceName

    init {
        val rawRes = R.raw.readid_rtfm_model11_v5
        // Falls back to a fixed name when the entry-name lookup returns null.
        resourceName = context.resources.getResourceEntryName(rawRes) ?: "readid_rtfm_unknown"
        context.resources.openRawResource(rawRes).use { inputStream ->
            // Header: magic, one byte, a length-prefixed string and a timestamp.
            require(ByteBuffer.allocate(4).run { inputStream.read(array()); int } == 0x5254464D)
            // The single header byte is read and discarded.
            ByteBuffer.allocate(1).run { inputStream.read(array()); get() }
            // A 4-byte big-endian length followed by that many bytes, decoded with the platform
            // default charset.
            val versionString =
                ByteBuffer.allocate(4).run { inputStream.read(array()); int }.run {
                    val b = ByteArray(this)
                    inputStream.read(b)
                    String(b)
                }
            val timestamp =
                ByteBuffer.allocate(8).run { inputStream.read(array()); long }
            Date(timestamp)
            // Each layer is a type byte followed by a length-prefixed payload.
            while (inputStream.available() > 0) {
                // Layer types 0, 1 and any unknown id throw IllegalStateException, so a model
                // containing them fails construction.
                when (ByteBuffer.allocate(1).run { inputStream.read(array()); get() }) {
                    0x00.toByte() -> {
                        error("Unsupported layer convolution")
                    }

                    0x01.toByte() -> {
                        error("Unsupported layer max pooling")
                    }

                    0x02.toByte() -> {
                        // The payload length is a 4-byte big-endian int, and the payload bytes go
                        // to the layer's constructor.
                        val size = ByteBuffer.allocate(4).run { inputStream.read(array()); int }
                        val bytes = ByteArray(size)
                        inputStream.read(bytes)
                        layers.add(VerifyTransactionVerificationCodeResp(bytes))
                    }

                    0x03.toByte() -> {
                        val size = ByteBuffer.allocate(4).run { inputStream.read(array()); int }
                        val bytes = ByteArray(size)
                        inputStream.read(bytes)
                        layers.add(CancelRPRequestResult(bytes))
                    }

                    0x04.toByte() -> {
                        val size = ByteBuffer.allocate(4).run { inputStream.read(array()); int }
                        val bytes = ByteArray(size)
                        inputStream.read(bytes)
                        layers.add(ValidatePinRespCompanion(bytes))
                    }

                    else -> {
                        error("Unsupported layer id")
                    }
                }
            }
        }
    }

    override fun addSample(rtfmPrediction: PageImageSample) {
        samples.add(rtfmPrediction)
    }

    override fun buildDataset(): Pair<String, Array<FloatArray>> {
        val datasetOrigin = StringBuilder()
        return samples.map { sample ->
            var y = sample.pixels
            // Each layer's output feeds the next, in the order the layers were read.
            layers.forEach { layer -> y = layer.forward(y) }
            // NaN scores are set to 0 so that maxBy compares real numbers.
            y.indices.forEach { i -> if (y[i].isNaN()) y[i] = 0f }
            val y2 = getTransactionResp.allIndexRanges
            // maxBy throws NoSuchElementException if rowsFor returns no rows. If rows 3 and 7
            // score 0.2 and 0.9, the key is 7 and labels[7] is appended.
            val key = GetDeviceAttestationResp.rowsFor(sample.metrics, sample.width, sample.height)
                .maxBy { row -> y[row] }
            val value = y
            datasetOrigin.append(GetPRNGTestResultResp.labels[key])
            value
        }.toTypedArray().apply { samples.clear() }.let {
            datasetOrigin.toString() to it
        }
    }
}
