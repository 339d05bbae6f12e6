package ee.talrolor.tse.v11.cryptolib.internal.dto

class SignatureValidationFailedException(message: String?, cause: Throwable?) : Exception(message, cause)
