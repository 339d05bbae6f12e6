/*
 * Mutable holder pairing a fingerprint byte array with certificate bytes.
 */
package unnamed;

public final class FingerprintAndCertificate {
    public byte[] fingerprint;
    public byte[] certificate;
}
