/*
 * Maps the signature algorithm string to a hash name and a padding scheme label.
 */
@file:JvmName("SignatureProtocolParametersKt")

package ee.talrolor.smartid.dto.jsonrpc

fun SignatureProtocolParameters.hashType(): String {
    return when {
        // PSS takes its hash from the parameters; missing parameters or an unknown algorithm give
        // an empty string.
        this.signatureAlgorithm == SignatureAlgorithm.RSASSA_PSS.value -> this.signatureAlgorithmParameters?.hashAlgorithm ?: ""
        this.signatureAlgorithm == SignatureAlgorithm.SHA256_WITH_RSA.value -> "SHA-256"
        this.signatureAlgorithm == SignatureAlgorithm.SHA384_WITH_RSA.value -> "SHA-384"
        this.signatureAlgorithm == SignatureAlgorithm.SHA512_WITH_RSA.value -> "SHA-512"
        else -> ""
    }
}

/**
 * Any algorithm other than PSS, including unknown ones, is reported as PKCS#1 v1.5.
 */
fun SignatureProtocolParameters.signatureScheme(): String =
    if (this.signatureAlgorithm == SignatureAlgorithm.RSASSA_PSS.value) "RSASSA-PSS" else "RSASSA-PKCS1-v1_5"
