/*
 * Implements a CertStore provider backed by the KeyStore held in KeyStoreCertStoreParameters. CRL
 * queries always return an empty list. Certificate queries walk every alias and keep
 * trusted-certificate entries that the selector accepts. Key entries are skipped.
 */
package nl.galtatia.cert;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CRL;
import java.security.cert.CRLSelector;
import java.security.cert.CertSelector;
import java.security.cert.CertStoreException;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

public class KeyStoreCertStoreSpi extends CertStoreSpi {
    private static Logger logger = Logger.getLogger("nl.galtatia");
    private KeyStore keyStore;

    public KeyStoreCertStoreSpi(CertStoreParameters certStoreParameters) throws InvalidAlgorithmParameterException {
        super(certStoreParameters);
        // The cast throws ClassCastException for any other parameter type.
        this.keyStore = ((KeyStoreCertStoreParameters) certStoreParameters).keyStore;
    }

    @Override // java.security.cert.CertStoreSpi
    public Collection<? extends CRL> engineGetCRLs(CRLSelector crlSelector) throws CertStoreException {
        // Returns an empty list whatever the selector, since the key store supplies no CRLs.
        return Collections.EMPTY_LIST;
    }

    @Override // java.security.cert.CertStoreSpi
    public Collection<? extends Certificate> engineGetCertificates(CertSelector certSelector) throws CertStoreException {
        // A missing key store gives an empty result with a warning, not an exception.
        if (this.keyStore == null) {
            logger.warning("Keystore is null");
            return Collections.EMPTY_LIST;
        }
        try {
            // keyStore.size() counts all entries, so it is an upper bound on the matches.
            ArrayList certificates = new ArrayList(this.keyStore.size());
            // Copies the aliases into a list first so the loop can index them.
            ArrayList<String> aliases = Collections.list(this.keyStore.aliases());
            int size = aliases.size();
            int i = 0;
            while (i < size) {
                String alias = aliases.get(i);
                i++;
                // True only for trusted-certificate entries, so certificates inside private-key
                // entries are not returned.
                if (this.keyStore.isCertificateEntry(alias)) {
                    Certificate certificate = this.keyStore.getCertificate(alias);
                    // A null selector accepts every certificate entry.
                    if (certSelector == null || certSelector.match(certificate)) {
                        certificates.add(certificate);
                    }
                }
            }
            return certificates;
        } catch (KeyStoreException e) {
            logger.log(Level.WARNING, "Error reading key store", e);
            // Only the message is passed on; the original KeyStoreException is logged above but
            // not attached as the cause.
            throw new CertStoreException(e.getMessage());
        }
    }
}
