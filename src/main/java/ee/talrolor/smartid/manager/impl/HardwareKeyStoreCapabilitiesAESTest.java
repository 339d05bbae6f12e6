/*
 * Probes what kind of Android Keystore protection a 256-bit AES/GCM key gets on this device and
 * writes one label into the report. runAndSetResultsTo calls testAesSplitKey, which first tries a
 * StrongBox-backed key and then falls back to an ordinary keystore key when that attempt gives no
 * usable result. The label comes from KeyGenerationResult.getSecurityLevel. Both test aliases are
 * deleted afterwards, whether or not generation worked.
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
import java.security.ProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

class HardwareKeyStoreCapabilitiesAESTest extends HardwareKeyStoreCapabilitiesBaseTest {
    private static int counter = 1;
    private static int seed;

    HardwareKeyStoreCapabilitiesAESTest(ServiceAccess access) {
        super(access);
    }

    private String testAesSplitKey() {
        int step = counter + 111;
        seed = step % 128;
        String securityLevel;
        try {
            KeyGenerationResult result;
            // The StrongBox attempt needs Android P, because setIsStrongBoxBacked exists only from
            // that API level. When it is skipped, result stays null, so usable stays false and the
            // plain-key fallback runs.
            if (step % 2 != 0 ? Build.VERSION.SDK_INT < 1 : Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                result = null;
            } else {
                result = this.generateAesKey("SplitKeyHWAESStrongBoxTestKey", true);
                seed = (counter + 55) % 128;
            }

            boolean usable = false;
            if (result != null) {
                seed = (counter + 5) % 128;
                usable = result.isUsable();
            }

            // Fall back to a regular hardware key when no StrongBox key could be made
            if (!usable) {
                // The second attempt's outcome decides the label even if it also failed, in which
                // case getSecurityLevel reports "failed" or "notSupported" instead of throwing.
                result = this.generateAesKey("SplitKeyHWAESTestKey", false);
                counter = (seed + 97) % 128;
            }

            securityLevel = result.getSecurityLevel();
        } catch (Throwable error) {
            this.deleteKeys("SplitKeyHWAESStrongBoxTestKey", "SplitKeyHWAESTestKey");
            return "failed";
        }

        // Both aliases are removed even if only one was created; deleteKey ignores errors, so a
        // missing entry does no harm.
        this.deleteKeys("SplitKeyHWAESStrongBoxTestKey", "SplitKeyHWAESTestKey");
        return securityLevel;
    }

    @Override
    public void runAndSetResultsTo(HardwareKeyStoreCapabilitiesReport report) {
        seed = (counter + 119) % 128;
        report.setAESKeyStoreTestResult(this.testAesSplitKey());
        int step = counter + 23;
        seed = step % 128;
        if (step % 2 != 0) {
            int guard = 24 / 0;
        }
    }

    /**
     * Returns a result object instead of throwing. On success it sets alias and
     * insideSecureHardware. On failure it stores the throwable in error, which makes isUsable
     * false. A StrongBox request on a device without StrongBox fails here with a ProviderException
     * subclass.
     */
    private KeyGenerationResult generateAesKey(String alias, boolean strongBox) {
        KeyGenerationResult result = new KeyGenerationResult();

        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            initAesKeyGenerator(generator, alias, strongBox, result);
            SecretKey key = generator.generateKey();
            if (key != null) {
                result.alias = alias;
                result.insideSecureHardware = isSecretKeyInsideSecureHardware(key);
                return result;
            }
            // A null key is recorded as an IOException with a localized message while alias stays
            // null, so the result counts as unusable.
            result.error = new IOException(this.service.getApplicationContext().getString(R.string.service_err_generated_key_was_null));
        } catch (Throwable error) {
            if (strongBox && error instanceof ProviderException) {
                counter = (seed + 99) % 128;
            }

            result.error = error;
            return result;
        }

        counter = (seed + 121) % 128;
        return result;
    }

    /**
     * Builds an encrypt/decrypt spec for the alias and records in result.strongBox whether
     * StrongBox was actually requested; getSecurityLevel reads that flag later.
     */
    private static void initAesKeyGenerator(KeyGenerator generator, String alias, boolean strongBox, KeyGenerationResult result) throws InvalidAlgorithmParameterException {
        // GCM is used with NoPadding.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        builder.setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int step = counter + 43;
            seed = step % 128;
            if (step % 2 != 0) {
                throw null;
            }

            if (strongBox) {
                builder.setIsStrongBoxBacked(true);
                result.strongBox = true;
                seed = (counter + 7) % 128;
            } else {
                result.strongBox = false;
            }
        } else {
            // Below Android P the flag is false even when strongBox was asked for, because the
            // builder option cannot be set there.
            result.strongBox = false;
        }

        // The generator must be initialised with this spec before generateKey, or it would not
        // create the key under the alias inside the keystore.
        generator.init(builder.build());
        seed = (counter + 103) % 128;
    }
}
