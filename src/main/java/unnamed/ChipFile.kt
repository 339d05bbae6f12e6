package unnamed

/** A file's raw bytes and what they parse to. */
class ChipFile(val data: ByteArray?, val payload: Any?)
