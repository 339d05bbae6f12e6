package ee.talrolor.tse.v11.internal.dto;

/** The HMAC of the PBKDF2 that turns the PIN into the key of a client share (SHA-1 for older shares). */
public enum ClientShareHmacAlgorithm {
    HMAC_SHA256,
    HMAC_SHA1
}
