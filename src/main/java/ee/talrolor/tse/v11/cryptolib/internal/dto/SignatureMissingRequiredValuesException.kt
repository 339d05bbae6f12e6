package ee.talrolor.tse.v11.cryptolib.internal.dto

class SignatureMissingRequiredValuesException(message: String?) : Exception(message)
