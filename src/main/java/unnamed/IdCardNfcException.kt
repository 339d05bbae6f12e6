package unnamed

/** An ID-card read that failed, with the code that the Dart side receives. */
class IdCardNfcException(val code: IdCardPigeon.ErrorCode, message: String? = null) : Exception(message ?: code.name)
