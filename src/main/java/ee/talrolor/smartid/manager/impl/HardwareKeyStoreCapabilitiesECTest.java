package ee.talrolor.smartid.manager.impl;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.inter.ServiceAccess;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

/**
 * The EC key store test, as HardwareKeyStoreCapabilitiesRSATest does it for RSA: a P-256 signing
 * key in StrongBox where the device has it (API 28+), else in the key store's own hardware; the
 * result is the key's security level, or "failed".
 */
class HardwareKeyStoreCapabilitiesECTest extends HardwareKeyStoreCapabilitiesBaseTest {

    HardwareKeyStoreCapabilitiesECTest(ServiceAccess access) {
        super(access);
    }

    @Override
    public void runAndSetResultsTo(HardwareKeyStoreCapabilitiesReport report) {
        report.setECKeyStoreTestResult(testEcKey());
    }

    private String testEcKey() {
        String securityLevel;
        try {
            KeyGenerationResult result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? generateEcKey("SplitKeyHWECStrongBoxTestKey", true) : null;
            if (result == null || !result.isUsable()) {
                result = generateEcKey("SplitKeyHWECTestKey", false);
            }
            securityLevel = result.getSecurityLevel();
        } catch (Throwable error) {
            securityLevel = "failed";
        }
        deleteKeys("SplitKeyHWECStrongBoxTestKey", "SplitKeyHWECTestKey");
        return securityLevel;
    }

    private KeyGenerationResult generateEcKey(String alias, boolean strongBox) {
        KeyGenerationResult result = new KeyGenerationResult();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY);
            builder.setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests("SHA-256");
            builder.setAttestationChallenge(attestationChallenge);
            result.strongBox = strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            if (result.strongBox) {
                builder.setIsStrongBoxBacked(true);
            }
            generator.initialize(builder.build());
            KeyPair pair = generator.generateKeyPair();
            if (pair != null) {
                result.alias = alias;
                result.insideSecureHardware = isPrivateKeyInsideSecureHardware(pair.getPrivate());
                return result;
            }
            result.error = new IOException(service.getApplicationContext().getString(R.string.service_err_generated_key_pair_was_null));
        } catch (Throwable error) {
            result.error = error;
        }
        return result;
    }
}
