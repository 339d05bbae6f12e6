package nl.galtatia.cert;

/**
 * A named store of trusted certificates (CSCA certificates) that chip verification may build paths to.
 */
public interface TrustedCertStore {
}
