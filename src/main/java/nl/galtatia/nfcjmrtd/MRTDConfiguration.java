/*
 * Loads a BKS keystore from an Android raw resource and turns it into a single trusted certificate
 * store labelled "csca", held in trustedCertStores next to a model configuration created with the
 * instance. loadKeyStoreFromResource is the entry point: it opens the stream, loads the keystore,
 * hands it to setTrustedKeyStore and closes the stream in every case. Failures are logged at
 * WARNING level rather than thrown, and both methods return this so calls can be chained.
 */
package nl.galtatia.nfcjmrtd;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import nl.galtatia.cert.CertUtil;
import nl.galtatia.cert.TrustedCertStore;

/**
 * Holds the configuration and the trusted certificate stores built from a CSCA keystore.
 */
@Deprecated
public class MRTDConfiguration implements Serializable {

    private static final Logger logger = Logger.getLogger("nl.galtatia.nfcjmrtd");

    /**
     * Built once per instance by the model class's factory method; the final modifier only
     * prevents reassigning the reference.
     */
    public final nl.galtatia.mrtd.model.MRTDConfiguration mrtdConfiguration = nl.galtatia.mrtd.model.MRTDConfiguration.createMRTDConfiguration();
    /**
     * Starts empty and is replaced, not appended to, by each successful setTrustedKeyStore call;
     * on failure it keeps its previous contents.
     */
    public Collection<TrustedCertStore> trustedCertStores = new ArrayList<TrustedCertStore>();
    /**
     * Holds the last keystore passed to setTrustedKeyStore, including null after a failed load.
     */
    KeyStore keyStore;

    private MRTDConfiguration setTrustedKeyStore(KeyStore keyStore) {
        // Assigned before the store is built, so this field changes even when building the store
        // throws.
        this.keyStore = keyStore;
        try {
            // Wraps the one store returned under the "csca" label in a single-element set, which
            // is then copied into a new list.
            Set cscaReturns = Collections.singleton(CertUtil.createTrustedCertStore("csca", keyStore));
            if (cscaReturns == null) {
                trustedCertStores = new ArrayList<>();
            } else {
                trustedCertStores = new ArrayList<>(cscaReturns);
            }
        } catch (GeneralSecurityException e) {
            // The exception is only logged, so trustedCertStores keeps whatever it held before
            // this call.
            logger.log(Level.WARNING, "Could not set keystore as trusted certificate store", e);
        }
        return this;
    }

    public final MRTDConfiguration loadKeyStoreFromResource(Context context, int keystoreResourceId) {
        InputStream stream = null;
        try {
            stream = context.getResources().openRawResource(keystoreResourceId);
            // KeyStore.getInstance throws if no installed provider supports the BKS type; the
            // catch below handles that.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(stream, "".toCharArray());
            setTrustedKeyStore(keyStore);
        } catch (Exception e) {
            // Catches every failure in the block, including a missing resource, an unsupported
            // keystore type and a stream that cannot be read as a keystore.
            logger.log(Level.WARNING, "Exception during CSCA keystore loading, continuing with null keystore.", e);
            // Passes null on, so the keyStore field is cleared and a store is built from null.
            setTrustedKeyStore(null);
        } finally {
            try {
                // stream is still null if openRawResource itself threw, so there is nothing to
                // close.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                /* No way to handle this. */
            }
        }
        // Returns this whether loading succeeded or not; callers must inspect trustedCertStores to
        // tell.
        return this;
    }

}
