package ee.talrolor.tse.v11.cryptolib.internal.dto

/** The client's share of a signature, and the PSS salt where the scheme has one. */
class TseSignatureShare(
    val signatureInBase64: String,
    val signatureSaltInBase64: String?
)
