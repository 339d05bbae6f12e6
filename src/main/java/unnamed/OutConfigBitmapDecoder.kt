package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.nio.ByteBuffer

internal class OutConfigBitmapDecoder
constructor(
    resp: BitmapPool,
    pool: ObjectPools.Pool<ByteBuffer>,
    private val cacheSource: DecoderFlags
) : PooledBitmapDecoder(resp, pool, cacheSource) {

    // Sizes the bitmap by the decoded config, falling back to ARGB_8888 when none is reported.
    override fun computeByteCount(width: Int, height: Int, config: BitmapFactory.Options): Int {
        // outConfig can be null when the decoder reports no config, so ARGB_8888 is used instead.
        return ByteCounter
            .byteCount(
                width,
                height,
                config.outConfig ?: Bitmap.Config.ARGB_8888
            )
    }
}
