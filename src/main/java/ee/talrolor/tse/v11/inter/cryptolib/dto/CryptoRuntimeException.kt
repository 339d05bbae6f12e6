package ee.talrolor.tse.v11.inter.cryptolib.dto

class CryptoRuntimeException(
    val errorCode: Int,
    val errorMessage: String?
) : RuntimeException(errorMessage)
