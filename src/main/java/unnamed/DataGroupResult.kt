package unnamed

/** A file's raw bytes and what they parse to. */
class DataGroupResult(val data: ByteArray?, val payload: Any?)
