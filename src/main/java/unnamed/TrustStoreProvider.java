/*
 * Lazily builds one process-wide CompositeTrustManager with double-checked locking on a volatile
 * field, and records the application context on the first call. The store stream comes from
 * TrustStoreFiles and falls back to a bundled asset when that call returns null or throws a
 * RuntimeException. The store is opened with an empty credential.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class TrustStoreProvider
{
    private static volatile CompositeTrustManager trustStore;
    
    private TrustStoreProvider() {
    }
    
    public static CompositeTrustManager getTrustStore(final Context context) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        if (context != null && AppContextHolder.appContext == null) {
            AppContextHolder.appContext = context.getApplicationContext();
        }
        if (TrustStoreProvider.trustStore == null) {
            synchronized (TrustStoreProvider.class) {
                // Checked again under the class lock, so concurrent first callers build only one
                // instance.
                if (TrustStoreProvider.trustStore == null) {
                    InputStream stream;
                    try {
                        stream = TrustStoreFiles.openTrustStore(context);
                    }
                    catch (RuntimeException ex) {
                        stream = null;
                    }
                    // Fall back to the bundled root certificates.
                    TrustStoreProvider.trustStore = new CompositeTrustManager((stream == null) ? context.getAssets().open("hmsrootcas.bks") : stream, "");
                }
            }
        }
        return TrustStoreProvider.trustStore;
    }
}
