/*
 * Tests whether a PKIX certification path can be built from the given certificates to any of the
 * given trust anchors, with revocation checking switched off. verify returns true when building
 * succeeds. It returns false, after logging, on any GeneralSecurityException.
 */
package nl.galtatia.cert;

import java.security.GeneralSecurityException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.util.Collection;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.ProviderNames;

public class CSCAMasterListVerifier {
    private static Logger logger = Logger.getLogger("nl.galtatia.cert");

    public static boolean verify(Collection<? extends Certificate> certificates, Set<TrustAnchor> trustAnchors) {
        try {
            // Puts the supplied certificates in an in-memory store, which the builder searches for
            // path members.
            CertStore certStore = CertStore.getInstance("Collection", new CollectionCertStoreParameters(certificates));
            CertPathBuilder certPathBuilder = CertPathBuilder.getInstance("PKIX", ProviderNames.getProviderName());
            // The target constraint comes from CertUtil.anySelector. An empty trustAnchors set
            // makes this constructor throw InvalidAlgorithmParameterException, which gives false.
            PKIXParameters parameters = new PKIXBuilderParameters(trustAnchors, CertUtil.anySelector);
            // Without this, PKIX would require CRL or OCSP data that is never supplied here.
            parameters.setRevocationEnabled(false);
            parameters.addCertStore(certStore);
            // The built path is discarded; only whether build throws decides the result.
            certPathBuilder.build(parameters);
            return true;
        } catch (GeneralSecurityException e) {
            logger.log(Level.WARNING, "Exception", e);
            return false;
        }
    }
}
