/*
 * Combines the X.509 trust managers built from a BKS key store stream into one trust manager. The
 * constructor loads the store and keeps every X509TrustManager the factory returns; a load failure
 * is caught, so the list can stay empty. Client and server checks try the managers in list order
 * and accept the chain at the first one that does not throw. The accepted issuers are those of all
 * managers joined together.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeTrustManager implements X509TrustManager
{
    private List<X509TrustManager> trustManagers;
    
    /**
     * A null stream throws IllegalArgumentException. A non-null stream is closed in the finally
     * block whether loading succeeded or not. The credential must be non-null, because its
     * characters unlock the key store.
     */
    public CompositeTrustManager(final InputStream inputStream, final String trustCredential) throws IllegalArgumentException {
        this.trustManagers = new ArrayList<X509TrustManager>();
        boolean hasStream = false;
        if (inputStream != null) {
            hasStream = true;
        }
        if (hasStream) {
            try {
                final TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
                final KeyStore keyStore = KeyStore.getInstance("bks");
                keyStore.load(inputStream, trustCredential.toCharArray());
                factory.init(keyStore);
                final TrustManager[] trustManagers = factory.getTrustManagers();
                // Only X509TrustManager entries are kept; other TrustManager kinds from the
                // factory are ignored.
                for (int i = 0; i < trustManagers.length; ++i) {
                    final TrustManager trustManager = trustManagers[i];
                    if (trustManager instanceof X509TrustManager) {
                        this.trustManagers.add((X509TrustManager)trustManager);
                    }
                }
            }
            catch (OutOfMemoryError | NegativeArraySizeException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException ex) {
                ex.getMessage();
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException ex) {}
                }
            }
            return;
        }
        throw new IllegalArgumentException("inputstream or trustPwd is null");
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Issuers are concatenated in list order and duplicates are kept, so two managers with 3
        // and 2 issuers give 5 entries. Any exception yields an empty array instead.
        try {
            final ArrayList issuers = new ArrayList();
            for (final X509TrustManager x509TrustManager : this.trustManagers) {
                issuers.addAll(Arrays.asList(x509TrustManager.getAcceptedIssuers()));
            }
            return (X509Certificate[])issuers.toArray(new X509Certificate[issuers.size()]);
        }
        catch (Exception ex) {
            ex.getMessage();
            return new X509Certificate[0];
        }
    }
    
    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        // Client chains are validated against the same trust anchors as server chains.
        for (int i = 0; i < this.trustManagers.size(); ++i) {
            try {
                // The first manager that accepts the chain ends the check. A rejection moves on to
                // the next manager, and an empty list goes straight to the throw below.
                this.trustManagers.get(i).checkClientTrusted(chain, authType);
                return;
            }
            catch (CertificateException ex) {
                ex.getMessage();
            }
        }
        throw new CertificateException("checkServerTrusted CertificateException");
    }
    
    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        final int chainLength = chain.length;
        // The size is read once. With two managers where the first rejects and the second accepts,
        // the first exception is discarded and the method returns after the second check.
        for (int size = this.trustManagers.size(), i = 0; i < size; ++i) {
            try {
                final X509TrustManager x509TrustManager = this.trustManagers.get(i);
                final X509Certificate[] acceptedIssuers = x509TrustManager.getAcceptedIssuers();
                if (acceptedIssuers != null) {
                    final int issuerCount = acceptedIssuers.length;
                }
                x509TrustManager.checkServerTrusted(chain, authType);
                chain[chain.length - 1].getIssuerDN();
                return;
            }
            catch (CertificateException ex) {
                ex.getMessage();
                // Only the last trust manager's failure is reported.
                if (i == size - 1) {
                    if (chain != null && chain.length > 0) {
                        chain[chain.length - 1].getIssuerDN();
                    }
                    throw ex;
                }
            }
        }
        // Without any loaded trust manager no chain can be trusted.
        throw new CertificateException("checkServerTrusted CertificateException");
    }
}
