/*
 * Keeps every account state in one list saved under a single storage id, and guards each read and
 * write of that list with one shared lock object. Each lookup reloads the whole list from storage
 * and scans it. Each single-account write reloads the list, replaces the entry with the same
 * account UUID or appends a new one, then saves the whole list back. Callers can take the same
 * lock through getAccountStateUpdateLock to make their own load-modify-store sequence atomic.
 * Public account lists are built on a new thread and handed to a listener registered under a tag,
 * through the callback manager's notifyUI.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;
import ee.talrolor.smartid.dto.NoSuchAccountException;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountsResp;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class AccountStorageManagerImpl implements AccountStorageManager {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile AccountStorageManagerImpl instance;
    private final ServiceAccess serviceAccess;
    private final ListenerAccess listenerAccess;

    /**
     * All account reads and writes synchronize on this one monitor. Java monitors are reentrant,
     * so the nested synchronized blocks in the load and store helpers do not deadlock on the same
     * thread.
     */
    private final Object accountStateLock = new Object();

    private final Log log = Log.getInstance(this);

    private AccountStorageManagerImpl(ServiceAccess serviceAccess, ListenerAccess listenerAccess) {
        this.serviceAccess = serviceAccess;
        this.listenerAccess = listenerAccess;
    }

    private ServiceStorageKeys getServiceStorageKeys() {
        return serviceAccess.getServiceStorageKeys();
    }



    /**
     * Loading and mapping run on the calling thread, which is the background thread started by
     * getPublicAccounts. Only the delivery to the listener is posted through notifyUI, and it uses
     * the list captured here.
     */
    private void publishAccountsToUi(final String listenerTag) {
        ArrayList<V1AccountWrapper> publicAccounts = mapPublicAccounts();

        serviceAccess.getCallbackManager().notifyUI(() -> deliverAccountsToListener(listenerTag, publicAccounts));
    }



    private ServiceStorage getServiceStorage() {
        return serviceAccess.getServiceStorage();
    }



    /**
     * The arguments of the first call build the singleton. Later calls ignore their arguments and
     * return that same instance.
     */
    public static AccountStorageManagerImpl getInstance(ServiceAccess serviceAccess, ListenerAccess listenerAccess) {
        if (instance == null) {
            synchronized (AccountStorageManagerImpl.class) {
                if (instance == null) {
                    instance = new AccountStorageManagerImpl(serviceAccess, listenerAccess);
                }
            }
        }

        return instance;
    }

    /*******************************************************************************************************************
     * AccountStorageManager interface implementation                                                                  *
     ******************************************************************************************************************/

    @Override
    public void addAndStoreKeyLabelsToAccountStateIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> serviceAccountKeyStatuses) {
        // Empty or null input returns at once, without taking the lock or touching storage.
        if (TextUtils.isEmpty(accountUUID) || (serviceAccountKeyStatuses == null) || (serviceAccountKeyStatuses.size() <= 0)) {
            return;
        }

        // The lock is held from the load to the store, so another writer cannot slip its own save
        // in between and have it overwritten.
        synchronized (getAccountStateUpdateLock()) {
            AccountState accountState = loadAccountFromStorage(accountUUID);
            if (accountState != null) {
                boolean needSaveState = false;

                for (ServiceAccountKeyStatus serviceAccountKeyStatus: serviceAccountKeyStatuses) {
                    // applyKeyLabel sits on the left of the OR, so it still runs for every status
                    // after the flag is set. Once true, the flag stays true.
                    if (applyKeyLabel(accountState, serviceAccountKeyStatus) || needSaveState) {
                        needSaveState = true;
                    }
                }

                if (needSaveState) {
                    try {
                        storeAccountToStorage(accountState);
                    } catch (StorageException e) {
                        // A failure to store is ignored
                    }
                }
            }
        }
    }

    @Override
    public void addAndStoreKeyUUIDsToAccountStateIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> serviceAccountKeyStatuses) {
        synchronized (getAccountStateUpdateLock()) {
            // Unlike the label method, the input check runs inside the lock; either way, empty
            // input changes nothing.
            if (TextUtils.isEmpty(accountUUID) || (serviceAccountKeyStatuses == null) || (serviceAccountKeyStatuses.size() <= 0)) {
                return;
            }

            AccountState accountState = loadAccountFromStorage(accountUUID);
            if (accountState != null) {
                boolean needSaveState = false;

                for (ServiceAccountKeyStatus serviceAccountKeyStatus : serviceAccountKeyStatuses) {
                    // Only empty key UUID slots are filled, and existing UUIDs are never
                    // overwritten. For example, with the auth UUID "a1" and the sign UUID empty,
                    // statuses for both types keep "a1" and set the sign UUID. The value written
                    // can itself be empty, and a save is still marked.
                    boolean keyUUIDEmpty = TextUtils.isEmpty(accountState.getKeyUUIDByKeyType(serviceAccountKeyStatus.getKeyType()));
                    if (keyUUIDEmpty) {
                        accountState.setKeyUUIDByKeyType(serviceAccountKeyStatus.getKeyType(), serviceAccountKeyStatus.getKeyUUID());
                        needSaveState = true;
                    }
                }

                if (needSaveState) {
                    try {
                        storeAccountToStorage(accountState);
                    } catch (StorageException e) {
                        // A failure to store is ignored
                    }
                }
            }
        }
    }

    @Override
    public Object getAccountStateUpdateLock() {
        return accountStateLock;
    }



    @Override
    public String getKeyTypeForKeyUUID(String keyUUID) {
        if (TextUtils.isEmpty(keyUUID)) {
            return null;
        }

        synchronized (getAccountStateUpdateLock()) {
            // Accounts are scanned in stored order, and within each account the auth UUID is
            // tested before the sign UUID. The first match decides the type.
            ArrayList<AccountState> storedAccounts = loadAccountsFromStorage();
            if (storedAccounts.size() > 0) {
                for (AccountState storedAccount : storedAccounts) {
                    if (TextUtils.equals(storedAccount.getAuthKeyUUID(), keyUUID)) {
                        return "AUTHENTICATION";
                    }

                    if (TextUtils.equals(storedAccount.getSignKeyUUID(), keyUUID)) {
                        return "SIGNATURE";
                    }
                }
            }
        }

        return null;
    }

    @Override
    public ArrayList<AccountState> getKeyUpgradableAccounts() {
        // No lock is held across this method; loadAccountsFromStorage locks only while it reads.
        // The filtering works on that returned list.
        ArrayList<AccountState> accountStates = loadAccountsFromStorage();
        ArrayList<AccountState> accountsWithUpgradableKeys = new ArrayList<>();


        Iterator<AccountState> accountStateIterator = accountStates.iterator();
        while (accountStateIterator.hasNext()) {
            AccountState accountState = accountStateIterator.next();
            // Only accounts in the registered state are kept. An account still in
            // REGISTRATION_STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART, for example, is left out.
            if (TextUtils.equals("REGISTRATION_STATE_ACCOUNT_REGISTERED", accountState.getRegistrationState())) {
                accountsWithUpgradableKeys.add(accountState);
            }
        }

        return accountsWithUpgradableKeys;
    }

    @Override
    public void getPublicAccounts(final String listenerTag, GetAccountsListener getAccountsListener) {
        // The listener is registered before the thread starts, so the later lookup by tag in
        // deliverAccountsToListener can find it.
        listenerAccess.setListener(listenerTag, getAccountsListener);

        // Each call starts a new thread, which keeps the storage read and the mapping off the
        // caller's thread.
        new Thread(() -> publishAccountsToUi(listenerTag)).start();
    }

    @Override
    public ArrayList<String> getTSEUsableKeyIds(long requeredMinimumKeyRemainingLifetimeMillis) {
        // The whole stored list is passed on; choosing keys by remaining lifetime is left to the
        // account view mapper.
        return serviceAccess.getMapperAccess().getAccountViewMapper().mapForTSEUsableKeyIds(loadAccountsFromStorage(), requeredMinimumKeyRemainingLifetimeMillis);
    }



    @Override
    public boolean hasPublicAccount(String accountUUID) {
        // Each call reloads and maps the full list. The test is against the mapped public list, so
        // an account the mapper leaves out counts as absent even if it is stored.
        for (V1AccountWrapper accountWrapper: mapPublicAccounts()) {
            if (TextUtils.equals(accountUUID, accountWrapper.getAccountUUID())) {
                return true;
            }
        }

        return false;
    }



    @Override
    public AccountState initializeAccountState(String listenerTag, String accountUUID, String accountId,
                                               String accountDisplayName, String ssid, long consentAuthKeyStartTimeMillis,
                                               long consentSignKeyStartTimeMillis,
                                               RegisterAccountResult registerAccountResult,
                                               InitializeKeyAndKeyStatesResp authViewKeys,
                                               InitializeKeyAndKeyStatesResp signViewKeys) throws StorageException {
        AccountState accountState;
        synchronized (getAccountStateUpdateLock()) {
            // A new account starts in the state that waits for the client's second part. Either
            // key UUID is null when pickKeyUUID rejects its response.
            accountState = new AccountState(
                    accountUUID,
                    "REGISTRATION_STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART",
                    accountId,
                    registerAccountResult.getIdentityData(),
                    accountDisplayName,
                    ssid,
                    consentAuthKeyStartTimeMillis,
                    consentSignKeyStartTimeMillis,
                    pickKeyUUID(accountUUID, authViewKeys),
                    pickKeyUUID(accountUUID, signViewKeys));

            // The listener tag is kept inside the saved state.
            accountState.addSubmitClientSecondPartListenerTag(listenerTag);

            // This replaces any stored account with the same UUID. A StorageException reaches the
            // caller, and the state is then not returned.
            storeAccountToStorage(accountState);
        }

        return accountState;
    }



    @Override
    public AccountState loadAccountFromStorage(String accountUUID) {
        if (TextUtils.isEmpty(accountUUID)) {
            return null;
        }

        synchronized (getAccountStateUpdateLock()) {
            // Returns the first stored account whose UUID matches; later duplicates are never
            // reached.
            for (AccountState accountState : loadAccountsFromStorage()) {
                if (TextUtils.equals(accountState.getAccountUUID(), accountUUID)) {
                    return accountState;
                }
            }
        }

        return null;
    }

    @Override
    public AccountState loadAccountFromStorageByKeyId(String keyId) {
        if (TextUtils.isEmpty(keyId)) {
            return null;
        }

        synchronized (getAccountStateUpdateLock()) {
            for (AccountState accountState : loadAccountsFromStorage()) {
                // Key ids come from serviceAccess for each account UUID and key type, not from
                // fields of the state. The auth id is compared before the sign id.
                String storedKeyId = serviceAccess.getKeyId(accountState.getAccountUUID(), "AUTHENTICATION");
                if (TextUtils.equals(keyId, storedKeyId)) {
                    return accountState;
                }

                storedKeyId = serviceAccess.getKeyId(accountState.getAccountUUID(), "SIGNATURE");
                if (TextUtils.equals(keyId, storedKeyId)) {
                    return accountState;
                }
            }
        }

        return null;
    }

    @Override
    public AccountState loadAccountFromStorageOrThrow(String accountUUID) throws NoSuchAccountException {
        // Empty or null UUIDs also end here as null, so they throw as well.
        AccountState accountState = loadAccountFromStorage(accountUUID);
        if (accountState == null) {
            throw new NoSuchAccountException("Local Service account for accountUUID " + accountUUID + " not found.");
        }

        return accountState;
    }



    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<AccountState> loadAccountsFromStorage() {
        ArrayList<AccountState> accountStates;
        synchronized (getAccountStateUpdateLock()) {

            // The TypeToken keeps the full generic type, so the storage layer can rebuild the
            // elements as AccountState objects.
            Type type = new TypeToken<ArrayList<AccountState>>(){}.getType();

            accountStates = (ArrayList<AccountState>) getServiceStorage().retrieveData(getServiceStorageKeys().getAccountsStorageId(), type);
            // Missing data gives an empty list, so callers never receive null from this method.
            if (accountStates == null) {
                accountStates = new ArrayList<>();
            }
        }

        return accountStates;
    }



    @Override
    public void storeAccountToStorage(AccountState accountState) throws StorageException {
        // A null state is ignored with no error and no write.
        if (accountState == null) {
            return;
        }

        synchronized (getAccountStateUpdateLock()) {

            ArrayList<AccountState> storedAccounts = loadAccountsFromStorage();
            if (storedAccounts.size() > 0) {
                // Only the first entry with the same UUID is removed. The new state is then
                // appended, so an updated account moves to the end: storing B' into [A, B, C]
                // gives [A, C, B'].
                for (Iterator<AccountState> iterator = storedAccounts.iterator(); iterator.hasNext();) {
                    AccountState storedAccount = iterator.next();
                    if (TextUtils.equals(accountState.getAccountUUID(), storedAccount.getAccountUUID())) {
                        iterator.remove();
                        break;
                    }
                }
            }

            storedAccounts.add(accountState);

            // The whole list is rewritten, even when only one entry changed.
            storeAccountsToStorage(storedAccounts);
        }
    }



    @Override
    public void storeAccountsToStorage(ArrayList<AccountState> accountStates) throws StorageException {
        synchronized (getAccountStateUpdateLock()) {
            // Overwrites the whole saved list with the given one; a null or empty list is passed
            // on as is.
            getServiceStorage().storeData(getServiceStorageKeys().getAccountsStorageId(), accountStates);
        }
    }


    /*******************************************************************************************************************
     * Private methods                                                                                                 *
     ******************************************************************************************************************/

    private void deliverAccountsToListener(String listenerTag, ArrayList<V1AccountWrapper> accounts) {
        // If no listener is found for the tag, the accounts are dropped and nothing is delivered.
        GetAccountsListener getAccountsListener = listenerAccess.getListener(listenerTag, true, GetAccountsListener.class);
        if (getAccountsListener != null) {
            GetAccountsResp getAccountsResp = new GetAccountsResp(listenerTag, accounts);
            getAccountsListener.onGetAccountsSuccess(listenerTag, getAccountsResp);
        }
    }

    private ArrayList<V1AccountWrapper> mapPublicAccounts() {
        ArrayList<AccountState> accounts = loadAccountsFromStorage();

        return serviceAccess.getMapperAccess().getAccountViewMapper().mapForUIToPublicAccountList(accounts);
    }


    /**
     * A key UUID is returned only when the response names the same non-empty account UUID and
     * carries a non-empty key UUID. For example, a response for account "u1" with key "k9" gives
     * "k9" when asked for "u1", and null when asked for "u2".
     */
    private String pickKeyUUID(String accountUUID, InitializeKeyAndKeyStatesResp initializeKeyAndKeyStatesResp) {
        if (initializeKeyAndKeyStatesResp == null) {
            return null;
        }

        String resultAccountUUID = initializeKeyAndKeyStatesResp.getAccountUUID();

        String resultKeyUUID = initializeKeyAndKeyStatesResp.getKeyUUID();
        if (!TextUtils.isEmpty(resultAccountUUID) && (TextUtils.equals(accountUUID, resultAccountUUID))) {
            if (!TextUtils.isEmpty(resultKeyUUID)) {
                return resultKeyUUID;
            }
        }

        return null;
    }

    /**
     * Returns true whenever a non-empty label is written to the auth or sign slot, even if it
     * equals the stored label. An empty label, or any other key type, leaves the state unchanged
     * and returns false.
     */
    private boolean applyKeyLabel(AccountState accountState, ServiceAccountKeyStatus serviceAccountKeyStatus) {
        String keyLabel = serviceAccountKeyStatus.getLabel();
        String keyType = serviceAccountKeyStatus.getKeyType();

        if (!TextUtils.isEmpty(keyLabel)) {
            boolean isAuthKey = TextUtils.equals(keyType, "AUTHENTICATION");

            boolean isSignKey = TextUtils.equals(keyType, "SIGNATURE");

            if (isAuthKey) {
                accountState.setAuthKeyLabel(keyLabel);
            } else if (isSignKey) {
                accountState.setSignKeyLabel(keyLabel);
            } else {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }
}
