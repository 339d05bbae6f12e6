package nl.galtatia.cert;

import java.security.cert.CertStore;
import java.security.cert.TrustAnchor;
import java.util.Set;

/**
 * A named store of trusted certificates (CSCA certificates) that chip verification may build paths to.
 */
public interface TrustedCertStore {
    /** The CSCA certificates that a document signer's chain may end in. */
    Set<TrustAnchor> getTrustAnchors();

    /** The certificates that a chain to the trust anchors may pass through. */
    CertStore getCertStore();
}
