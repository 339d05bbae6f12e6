package unnamed

import android.app.Activity
import android.content.Context
import java.io.File
import java.io.IOException

class ShareHelper(val context: Context, val accessKey: CANNFCAccessKey) {

  internal var activity: Activity? = null

  /// Authority of the share file provider.
  val shareProviderLazy = lazy(ShareAuthorityInitializer(this))

  val screenTextLazy = lazy(ShareLazyInitializer())


  companion object {
    /** Returns the part of a MIME type before "/", or "*" if there is none. */
    @JvmStatic
    fun extractPrefix(fileType: String?): String {
      if (fileType != null && fileType.contains("/")) {
        return fileType.substring(0, fileType.indexOf("/"))
      }
      return "*"
    }

  }


  /**
   * Canonical paths resolve ".." and links before the prefix test. An IOException counts as not in
   * the cache.
   */
  internal fun isInShareCache(file: File): Boolean {
    return try {
      val path = file.canonicalPath
      // The attached activity takes priority over the stored context.
      val context = activity ?: context
      val cache = File(context.cacheDir, "share_plus").canonicalPath
      path.startsWith(cache)
    } catch (error: IOException) {
      false
    }
  }
}
