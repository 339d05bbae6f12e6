package ee.talrolor.tse.v11.cryptolib.internal.dto

class SignatureTseSzValueMismatchException(message: String?) : Exception(message)
