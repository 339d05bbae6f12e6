package ee.talrolor.tse.v11.cryptolib.internal.dto

class SignatureUnknownSchemeException(message: String?) : Exception(message)
