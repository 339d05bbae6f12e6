/*
 * Probes Android Keystore protection for a 2048-bit RSA encryption key pair with public exponent
 * F4 (65537) and writes the label through setRSAKeyStoreTestResult. testRsaSplitKey tries a
 * StrongBox-backed pair on Android P and later, then falls back to a plain keystore pair when that
 * attempt is unusable. The base class's result type turns the outcome into the label, and both
 * aliases are deleted at the end. Generation is split into generateRsaKey, configureRsaGenerator
 * and initRsaGenerator, which build the spec and initialise the generator before the pair is made.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.inter.ServiceAccess;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.ProviderException;
import java.security.spec.RSAKeyGenParameterSpec;

class HardwareKeyStoreCapabilitiesRSATest extends HardwareKeyStoreCapabilitiesBaseTest {
    private static int counter;
    private static int seed = 1;

    HardwareKeyStoreCapabilitiesRSATest(ServiceAccess access) {
        super(access);
    }

    /**
     * Combines the given RSA parameters with keystore purposes and restrictions, and records in
     * result.strongBox whether StrongBox was requested.
     */
    private static void initRsaGenerator(String alias, boolean strongBox, KeyGenerationResult result, KeyPairGenerator generator, RSAKeyGenParameterSpec spec) throws InvalidAlgorithmParameterException {
        // Encrypt and decrypt, with PKCS#1 v1.5 encryption padding and SHA-256 or SHA-512
        // digests allowed.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        builder.setAlgorithmParameterSpec(spec).setEncryptionPaddings("PKCS1Padding").setDigests("SHA-256", "SHA-512");
        int sdkVersion = Build.VERSION.SDK_INT;
        // The attestation challenge is set at every API level before the StrongBox branch, so both
        // the StrongBox and the plain attempt request attestation.
        builder.setAttestationChallenge(attestationChallenge);
        if (sdkVersion >= Build.VERSION_CODES.P) {
            int step = counter + 29;
            seed = step % 128;
            if (step % 2 == 0) {
                int guard = 89 / 0;
            }

            if (strongBox) {
                builder.setIsStrongBoxBacked(true);
                result.strongBox = true;
                counter = (seed + 35) % 128;
            } else {
                result.strongBox = false;
            }
        } else {
            // Below Android P the flag stays false, because StrongBox cannot be requested there.
            result.strongBox = false;
        }

        // The generator must be initialised with this spec before generateKeyPair, so that the
        // pair is created inside the keystore under the alias.
        generator.initialize(builder.build());
    }

    private String testRsaSplitKey() {
        seed = (counter + 9) % 128;
        String securityLevel;
        try {
            KeyGenerationResult result;
            // Below Android P result stays null, so only the plain alias is tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = this.generateRsaKey("SplitKeyHWRSAStrongBoxTestKey", true);
            } else {
                result = null;
            }

            boolean usable = false;
            if (result != null) {
                int step = counter + 51;
                seed = step % 128;
                if (step % 2 == 0) {
                    result.isUsable();
                    throw null;
                }
                usable = result.isUsable();
            }

            // Fall back to a regular hardware key when no StrongBox key could be made
            if (!usable) {
                // The second attempt's outcome decides the label even if it also failed.
                result = this.generateRsaKey("SplitKeyHWRSATestKey", false);
            }

            securityLevel = result.getSecurityLevel();
        } catch (Throwable error) {
            this.deleteKeys("SplitKeyHWRSAStrongBoxTestKey", "SplitKeyHWRSATestKey");
            return "failed";
        }

        // Deleting both aliases keeps probe keys from remaining in the keystore, and deleteKey
        // ignores aliases that were never created.
        this.deleteKeys("SplitKeyHWRSAStrongBoxTestKey", "SplitKeyHWRSATestKey");
        return securityLevel;
    }

    @Override
    public void runAndSetResultsTo(HardwareKeyStoreCapabilitiesReport report) {
        counter = (seed + 53) % 128;
        report.setRSAKeyStoreTestResult(this.testRsaSplitKey());
        seed = (counter + 83) % 128;
    }

    /**
     * On failure the throwable is stored in error and the result is returned, making it unusable.
     * A device without StrongBox fails the first attempt this way, which triggers the fallback in
     * testRsaSplitKey.
     */
    private KeyGenerationResult generateRsaKey(String alias, boolean strongBox) {
        KeyGenerationResult result = new KeyGenerationResult();

        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            configureRsaGenerator(alias, strongBox, result, generator, new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
            KeyPair pair = generator.generateKeyPair();
            if (pair != null) {
                result.alias = alias;
                // Hardware residence is judged from the private key, whose KeyInfo is read through
                // KeyFactory on the keystore provider.
                result.insideSecureHardware = isPrivateKeyInsideSecureHardware(pair.getPrivate());
                return result;
            }
            // A null pair is recorded as an IOException with a localized message while alias stays
            // null, so isUsable reports false.
            result.error = new IOException(this.service.getApplicationContext().getString(R.string.service_err_generated_key_pair_was_null));
        } catch (Throwable error) {
            if (strongBox) {
                seed = (counter + 103) % 128;
            }

            result.error = error;
            return result;
        }

        counter = (seed + 33) % 128;
        return result;
    }

    /**
     * Only forwards to initRsaGenerator; its exceptions propagate to generateRsaKey's catch.
     */
    private static void configureRsaGenerator(String alias, boolean strongBox, KeyGenerationResult result, KeyPairGenerator generator, RSAKeyGenParameterSpec spec) throws InvalidAlgorithmParameterException {
        counter = (seed + 7) % 128;
        initRsaGenerator(alias, strongBox, result, generator, spec);
        seed = (counter + 9) % 128;
    }
}
