/*
 * Declares a way to create a local nonce and a request for an attestation for one account, with
 * the result given to a listener.
 */
package ee.talrolor.smartid.manager.inter;

import androidx.annotation.NonNull;

import ee.talrolor.smartid.inter.GetSafetyNetAttestationListener;

public interface SafetyNetManager {

    @NonNull byte[] generateLocalSafetyNetAttestationNonceValue();

    void getSafetyNetAttestation(@NonNull String accountUUID, @NonNull byte[] nonce, @NonNull GetSafetyNetAttestationListener listener);
}
