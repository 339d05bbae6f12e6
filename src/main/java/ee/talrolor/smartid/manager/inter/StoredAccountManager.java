/*
 * Declares how account states are kept: building one from the registration and login responses,
 * saving one or many, loading by UUID, by key id or all at once, and listing the UUIDs, key ids
 * and key types of usable accounts. Building and saving can throw StorageException. The loads for
 * a single account are marked nullable, so callers must handle an account that is not there.
 */
package ee.talrolor.smartid.manager.inter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.tse.dto.Triple;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

import java.util.ArrayList;

public interface StoredAccountManager {

    @NonNull ArrayList<String> getAccountUUIDs();

    /**
     * Both arguments are nullable, so a call may pass no UUID and no listener.
     */
    void getAccounts(@Nullable String accountUUID, @Nullable GetAccountsListener listener);

    @NonNull AccountState initializeAccountState(@NonNull String accountUUID, @NonNull String keyId, @NonNull String keyPassword,
                                                 @NonNull String deviceToken, @NonNull RegisterAccountResult registerAccountResult,
                                                 @Nullable BaseResp registerAccountBaseResp, @NonNull BaseResp loginBaseResp,
                                                 @Nullable String jwtToken) throws StorageException;

    void storeAccountToStorage(@NonNull AccountState accountState) throws StorageException;

    void storeAccountsToStorage(@NonNull ArrayList<AccountState> accountStates) throws StorageException;

    @NonNull ArrayList<AccountState> loadAllUsableAccountsFromStorage();

    /**
     * Returns a non-null object that callers can synchronize on around account state updates; the
     * interface itself does not enforce the locking.
     */
    @NonNull Object getAccountStateUpdateLock();

    @Nullable AccountState loadAccountFromStorageByKeyId(@NonNull String keyId);

    @NonNull ArrayList<AccountState> loadAccountsFromStorage();

    @Nullable AccountState loadAccountFromStorage(@NonNull String accountUUID);

    @NonNull public ArrayList<String> getAllUsableKeyIds();

    @NonNull ArrayList<String> getAllUsableAccountUUIDs();

    /**
     * Each Triple holds three strings; the method name gives their order as key id, account UUID
     * and key type.
     */
    @NonNull ArrayList<Triple<String, String, String>> getAllUsableKeyIdsWithAccountUUIDAndKeyType();

    /**
     * Unlike the other lookups, this return value has no nullness annotation, so callers cannot
     * assume it is non-null.
     */
    String getKeyTypeForKeyUUID(@NonNull String keyUUID);

    void addAndStoreKeyUUIDsToAccountStateIfNeeded(@NonNull String accountUUID, @NonNull ArrayList<ServiceAccountKeyStatus> serviceAccountKeyStatuses);
}
