package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.NoSuchAccountException;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;
import java.util.ArrayList;

/**
 * Members of AccountStorageManagerImpl that its callers use.
 */
public interface AccountStorageManager {

    void addAndStoreKeyLabelsToAccountStateIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> serviceAccountKeyStatuses);

    void addAndStoreKeyUUIDsToAccountStateIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> serviceAccountKeyStatuses);

    Object getAccountStateUpdateLock();

    String getKeyTypeForKeyUUID(String keyUUID);

    ArrayList<AccountState> getKeyUpgradableAccounts();

    void getPublicAccounts(String listenerTag, GetAccountsListener getAccountsListener);

    ArrayList<String> getTSEUsableKeyIds(long requeredMinimumKeyRemainingLifetimeMillis);

    boolean hasPublicAccount(String accountUUID);

    AccountState initializeAccountState(String listenerTag, String accountUUID, String accountId, String accountDisplayName, String ssid, long consentAuthKeyStartTimeMillis, long consentSignKeyStartTimeMillis, RegisterAccountResult registerAccountResult, InitializeKeyAndKeyStatesResp authViewKeys, InitializeKeyAndKeyStatesResp signViewKeys) throws StorageException;

    AccountState loadAccountFromStorage(String accountUUID);

    AccountState loadAccountFromStorageByKeyId(String keyId);

    AccountState loadAccountFromStorageOrThrow(String accountUUID) throws NoSuchAccountException;

    @SuppressWarnings("unchecked") ArrayList<AccountState> loadAccountsFromStorage();

    void storeAccountToStorage(AccountState accountState) throws StorageException;

    void storeAccountsToStorage(ArrayList<AccountState> accountStates) throws StorageException;
}
