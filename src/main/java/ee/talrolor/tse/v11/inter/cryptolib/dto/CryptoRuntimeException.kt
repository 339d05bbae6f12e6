package ee.talrolor.tse.v11.inter.cryptolib.dto

class CryptoRuntimeException(
    val errorCode: Int,
    val errorMessage: String?
) : RuntimeException(errorMessage) {
    /** Invalid arguments (code 120). */
    constructor(errorMessage: String?) : this(120, errorMessage)
}
