package nl.galtatia.cert;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertSelector;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;
import java.security.cert.TrustAnchor;

import unnamed.CryptoProviders;

/**
 * Builds trusted certificate stores.
 */
public final class CertUtil {

    /** Selects every X.509 certificate. */
    public static final CertSelector anySelector = new X509CertSelector();

    private CertUtil() {
    }

    /** A store named name over the certificate entries of keyStore, each of them a trust anchor. */
    public static TrustedCertStore createTrustedCertStore(String name, KeyStore keyStore) throws GeneralSecurityException {
        KeyStoreCertStoreParameters parameters = new KeyStoreCertStoreParameters(keyStore);
        CertStore certStore = new CertStore(new KeyStoreCertStoreSpi(parameters), CryptoProviders.getProvider(), "KeyStore", parameters) {
        };
        Set<TrustAnchor> trustAnchors = new HashSet<>();
        for (Certificate certificate : certStore.getCertificates(anySelector)) {
            if (certificate instanceof X509Certificate) {
                trustAnchors.add(new TrustAnchor((X509Certificate) certificate, null));
            }
        }
        return new DefaultTrustedCertStore(name, certStore, trustAnchors);
    }
}
