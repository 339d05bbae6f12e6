package unnamed

import java.util.Locale

/** Convenience methods for working with Media MIME types. */
object MimeTypes {

  /**
   * Fallbacks used only when MimeTypeLookup has no entry for the extension.
   */
  private val mimeTypeOverrides: Map<String, String> = mapOf(
      "mkv" to "video/x-matroska",
      "glb" to "model/gltf-binary",
  )

  @JvmStatic
  fun isVideoMimeType(mimeType: String?): Boolean {
    return mimeType != null && mimeType.startsWith("video/")
  }

  /**
   * Returns the MIME type matching the given filename extension, or null if no matching MIME type
   * is found.
   */
  @JvmStatic
  fun getMimeTypeFromFileName(fileName: String): String? {
    var extension = getFileExtension(fileName)
    if (extension != null) {
      // Locale.US avoids locale-specific case rules, so "Clip.MKV" resolves like "clip.mkv".
      extension = extension.lowercase(Locale.US)
      val mimeType: String? = MimeTypeLookup.getMimeTypeFromExtension(extension)
      return mimeType ?: mimeTypeOverrides[extension]
    }
    return null
  }

  /** Returns the file extension, or null if the filename has no extension. */
  private fun getFileExtension(fileName: String): String? {
    val lastPeriodIndex = fileName.lastIndexOf('.')
    // A trailing period gives null rather than an empty extension; "a.b.mp4" gives "mp4".
    return if (lastPeriodIndex >= 0 && lastPeriodIndex != fileName.length - 1)
        fileName.substring(lastPeriodIndex + 1)
    else null
  }
}
