/*
 * Shared base for the keystore capability probes. It holds the service access and a log, deletes
 * probe keys from AndroidKeyStore, and asks the keystore whether a generated key lives in secure
 * hardware by reading its KeyInfo. KeyGenerationResult carries the outcome of one generation
 * attempt. Subclasses fill in its fields while generating a key and then turn it into one of the
 * labels "strongBox", "tee", "sw", "notSupported" or "failed".
 */
package ee.talrolor.smartid.manager.impl;

import android.security.keystore.KeyInfo;
import android.text.TextUtils;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.HardwareKeyStoreCapabilitiesTest;
import ee.talrolor.smartid.util.Log;

import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

abstract class HardwareKeyStoreCapabilitiesBaseTest implements HardwareKeyStoreCapabilitiesTest {
    /**
     * Fixed challenge bytes that the RSA probe passes to setAttestationChallenge.
     */
    static final byte[] attestationChallenge;
    private static int tally;
    private static int cursor;
    private static int index;
    final ServiceAccess service;
    final Log log;
    private static int phase;

    static {
        tally = 1;
        index = 1;
        attestationChallenge = new byte[]{83, 73, 68};
        tally = 35 % 128;
        if (35 % 2 == 0) {
            throw null;
        }
    }

    HardwareKeyStoreCapabilitiesBaseTest(ServiceAccess service) {
        this.log = Log.getInstance(this);
        this.service = service;
    }

    /**
     * Deletes each given alias through deleteKey, one after another; an empty array deletes
     * nothing.
     */
    final void deleteKeys(String... aliases) {
        index = (cursor + 11) % 128;
        int length = aliases.length;
        cursor = (index + 65) % 128;
        int position = 0;
        while (position < length) {
            int step = index + 107;
            cursor = step % 128;
            if (step % 2 != 0) {
                this.deleteKey(aliases[position]);
                position += 41;
                continue;
            }

            this.deleteKey(aliases[position]);
            position++;
        }
    }

    /**
     * Loading AndroidKeyStore with a null parameter is how that provider is opened before entries
     * can be removed. Any failure is swallowed, so cleanup never throws into the caller.
     */
    private void deleteKey(String alias) {
        cursor = (index + 47) % 128;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        } catch (Throwable error) {
            // Keys that cannot be removed are left as they are
            return;
        }

        cursor = (index + 97) % 128;
    }

    /**
     * Gets KeyInfo through a KeyFactory for the key's own algorithm on the AndroidKeyStore
     * provider. This works only for keys held by that provider; otherwise the lookup exceptions
     * propagate to the caller.
     */
    static boolean isPrivateKeyInsideSecureHardware(PrivateKey key) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        int step = cursor + 31;
        index = step % 128;
        if (step % 2 == 0) {
            KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore").getKeySpec(key, KeyInfo.class).isInsideSecureHardware();
            throw null;
        }

        return KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore").getKeySpec(key, KeyInfo.class).isInsideSecureHardware();
    }

    /**
     * Symmetric keys expose their KeyInfo through SecretKeyFactory instead of KeyFactory, so this
     * variant is used for AES.
     */
    static boolean isSecretKeyInsideSecureHardware(SecretKey key) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        int step = cursor + 21;
        index = step % 128;
        boolean insideSecureHardware;
        if (step % 2 == 0) {
            insideSecureHardware = ((KeyInfo) SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore").getKeySpec(key, KeyInfo.class)).isInsideSecureHardware();
            int guard = 32 / 0;
        } else {
            insideSecureHardware = ((KeyInfo) SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore").getKeySpec(key, KeyInfo.class)).isInsideSecureHardware();
        }
        return insideSecureHardware;
    }

    /**
     * Defaults describe a failed attempt: no alias, no hardware flags and no error. The generator
     * sets alias only after a key was really produced.
     */
    static class KeyGenerationResult {
        String alias = null;
        boolean insideSecureHardware = false;
        boolean strongBox = false;
        Throwable error = null;
        private static int sequence;
        private static int marker = 1;


        /**
         * Returns false when alias is null or empty (TextUtils.isEmpty treats both as empty) or
         * when an error was recorded.
         */
        final boolean isUsable() {
            int step = sequence + 31;
            marker = step % 128;
            if (step % 2 == 0) {
                TextUtils.isEmpty(this.alias);
                throw null;
            }

            boolean empty = TextUtils.isEmpty(this.alias);
            if (empty || this.error != null) {
                return false;
            }

            int next = marker + 67;
            sequence = next % 128;
            return next % 2 == 0;
        }

        /**
         * Example: with strongBox true and insideSecureHardware true the label is "strongBox";
         * with strongBox false and insideSecureHardware true it is "tee"; with strongBox true but
         * the key outside secure hardware it falls through to "sw".
         */
        final String getSecurityLevel() {
            if (!this.isUsable()) {
                int step = sequence + 111;
                marker = step % 128;
                if (step % 2 == 0) {
                    boolean unsupported = this.error instanceof NoSuchAlgorithmException;
                    throw null;
                }

                // A NoSuchAlgorithmException means the provider cannot make this key type at all,
                // which is reported apart from other failures.
                if (this.error instanceof NoSuchAlgorithmException) {
                    return "notSupported";
                }
                return "failed";
            }

            if (this.strongBox) {
                int base = sequence;
                int step = base + 53;
                marker = step % 128;
                boolean inside;
                if (step % 2 == 0) {
                    inside = this.insideSecureHardware;
                    int guard = 19 / 0;
                } else {
                    inside = this.insideSecureHardware;
                }

                if (inside) {
                    int next = base + 39;
                    marker = next % 128;
                    if (next % 2 == 0) {
                        int guard = 66 / 0;
                    }
                    return "strongBox";
                }
            }

            if (this.insideSecureHardware) {
                return "tee";
            }
            return "sw";
        }
    }
}
