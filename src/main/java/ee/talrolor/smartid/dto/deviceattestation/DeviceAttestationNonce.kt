/*
 * Holds attestation nonce bytes and compares them by array contents, so two instances with equal
 * bytes are equal and hash alike.
 */
package ee.talrolor.smartid.dto.deviceattestation

data class DeviceAttestationNonce(val nonceBytes: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceAttestationNonce

        if (!nonceBytes.contentEquals(other.nonceBytes)) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares contents rather than array identity.
        return nonceBytes.contentHashCode()
    }
}
