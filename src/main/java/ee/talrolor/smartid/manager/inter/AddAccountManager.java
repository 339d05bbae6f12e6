/*
 * Declares how an account is added: a call that starts the flow with identity details, an account
 * UUID and a listener, and two handlers that take back either a hash with its signature or an
 * account state.
 */
package ee.talrolor.smartid.manager.inter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.tse.dto.TSEError;

public interface AddAccountManager {

    void addAccount(@NonNull String countryCode, @NonNull String nationalIdentityNumber, @Nullable String givenNames,
                    @Nullable String surName, @Nullable String dateOfBirth, @Nullable String authPinCode, @NonNull String accountUUID,
                    @NonNull AddAccountListener listener);

    /**
     * Hash and signature are required, while tseError may be null.
     */
    void handleSCSPResultForAddAccount(@NonNull String accountUUID, @NonNull String hash, @NonNull String signature, @Nullable TSEError tseError);

    void handleSCSPStateCheckForAddAccount(@NonNull AccountState accountState);
}
