package unnamed

import android.graphics.Bitmap

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.reflect.KFunction

import org.jmrtd.jj2000.JJ2000Decoder

class ImageResponse @Throws(IOException::class) constructor(
    rawResponse: Map<*, *>,
    input: InputStream
) : MimePart(rawResponse) {

    // each decoder is tried in turn until one of them returns a bitmap
    @Suppress("UNCHECKED_CAST")
    val bitmap: Bitmap? = listOf<KFunction<*>>(
        calculateAuthCodedefault(this),
        toBase64(this),
        calculateAuthCode(this)
    ).let {
        // copy the input so every decoder can read it from the start
        val inputStreamBytes = ByteArrayOutputStream().use {
            // The whole input is buffered in memory once.
            input.copyTo(it)
            it.toByteArray()
        }
        val byteArrayInputStream = ByteArrayInputStream(inputStreamBytes)
        // ByteArrayInputStream ignores the read limit, so reset always returns to position 0.
        byteArrayInputStream.mark(0) // important to reset the stream to start!

        // Decoders run in list order; the first non-null bitmap wins and later ones are skipped.
        // Null when all fail.
        it.firstNotNullOfOrNull { decoder ->
            byteArrayInputStream.reset() // important to reset the stream
            (decoder as (InputStream) -> Bitmap?)(byteArrayInputStream)
        }
    }

    companion object {
        @JvmStatic
        fun decodeJpeg2000(input: InputStream): Bitmap? {
            // Any decoding failure yields null so the next decoder gets its turn.
            return try {
                val codec = JJ2000Decoder.decode(input)
                // Pixels are rows of width ARGB ints, so the stride equals width.
                Bitmap.createBitmap(
                    codec.pixels,
                    0,
                    codec.width,
                    codec.width,
                    codec.height,
                    Bitmap.Config.ARGB_8888
                )
            } catch (e: Exception) {
                null
            }
        }
    }

}
