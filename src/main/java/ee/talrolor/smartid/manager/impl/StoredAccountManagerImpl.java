/*
 * Keeps the list of AccountState records in one storage entry, named by
 * serviceAccess.getAccountsStorageId(), and offers lookups and updates over it. Every read loads
 * the whole list through storageOp.retrieveData, and every write rewrites the whole list through
 * storeData. A change to one account is therefore a read-modify-write cycle done under
 * accountStateLock. Key ids are not stored but computed on demand from account UUID and key type
 * by serviceAccess.getKeyId. The usable-account views return nothing while an interactive upgrade
 * is pending, and getAccounts hands the full list to a registered listener on the UI thread.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountsResp;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.StoredAccountManager;
import ee.talrolor.smartid.tse.dto.Triple;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.ReflectionUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import o.zzoo;

public class StoredAccountManagerImpl implements StoredAccountManager {

	/**
	 * Single shared instance; volatile so that the double-checked read in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile StoredAccountManagerImpl instance;

	final ServiceAccess serviceAccess;

	final ListenerAccess listenerAccess;

	private Log log;

	/**
	 * Monitor that guards every load and store of the stored account list, exposed through
	 * getAccountStateUpdateLock. Java monitors are reentrant, so the nested locking that happens
	 * when one method here calls another cannot deadlock on itself.
	 */
	private final Object accountStateLock;

	private final StorageOp storageOp;

	/**
	 * Only the first call's arguments are used; later calls return the existing instance and
	 * ignore the arguments they pass.
	 */
	public static StoredAccountManagerImpl getInstance(final ServiceAccess serviceAccess, final ListenerAccess listenerAccess, final StorageOp storageOp) {
		if (instance == null) {
			synchronized (StoredAccountManagerImpl.class) {
				if (instance == null) {
					instance = new StoredAccountManagerImpl(serviceAccess, listenerAccess, storageOp);
				}
			}
		}
		return instance;
	}

	private StoredAccountManagerImpl(final ServiceAccess serviceAccess, final ListenerAccess listenerAccess, final StorageOp storageOp) {
		accountStateLock = new Object();
		log = Log.getInstance(this);
		this.serviceAccess = serviceAccess;
		this.listenerAccess = listenerAccess;
		this.storageOp = storageOp;
	}

	@Override
	public void addAndStoreKeyUUIDsToAccountStateIfNeeded(final String accountUUID, final ArrayList<ServiceAccountKeyStatus> keyStatuses) {
		// The lock is taken before the input checks, so the load, merge and store below run as one
		// step for other code using the same lock. Nothing is done for an empty account UUID or
		// for a null or empty status list.
		synchronized (this.getAccountStateUpdateLock()) {
			if (TextUtils.isEmpty((CharSequence) accountUUID) || keyStatuses == null || keyStatuses.size() <= 0) {
				return;
			}
			final AccountState accountState = this.loadAccountFromStorage(accountUUID);
			if (accountState == null) {
				this.log.w("addAndStoreKeyUUIDsToAccountStateIfNeeded - Account " + accountUUID + " was not found, weird, aborting ..");
				return;
			}
			boolean changed = false;
			for (final ServiceAccountKeyStatus keyStatus : keyStatuses) {
				// only fill in key UUIDs that are not known yet
				if (TextUtils.isEmpty((CharSequence) accountState.getKeyUUIDByKeyType(keyStatus.getKeyType()))) {
					accountState.setKeyUUIDByKeyType(keyStatus.getKeyType(), keyStatus.getKeyUUID());
					this.log.d("addAndStoreKeyUUIDsToAccountStateIfNeeded - Set the keyUUID for " + keyStatus.getKeyType() + " - " + keyStatus.getKeyUUID());
					changed = true;
				}
			}
			// When nothing was filled in, the whole list is not rewritten. A failed write below is
			// logged and not rethrown, so callers cannot tell that it failed.
			if (!changed) {
				return;
			}
			try {
				this.storeAccountToStorage(accountState);
			} catch (StorageException e) {
				this.log.e("addAndStoreKeyUUIDsToAccountStateIfNeeded - Failed to store the updated AccountState", e);
			}
		}
	}

	@Override
	public ArrayList<String> getAccountUUIDs() {
		final ArrayList<AccountState> loadAccountsFromStorage = loadAccountsFromStorage();
		return extractAccountUUIDs(loadAccountsFromStorage);
	}

	@Override
	public ArrayList<String> getAllUsableAccountUUIDs() {
		final ArrayList<AccountState> loadAllUsableAccountsFromStorage = loadAllUsableAccountsFromStorage();
		return extractAccountUUIDs(loadAllUsableAccountsFromStorage);
	}

	@Override
	public ArrayList<String> getAllUsableKeyIds() {
		final ArrayList<String> allUsableAccountUUIDs = this.getAllUsableAccountUUIDs();
		// Returns null, not an empty list, when no account is usable or no key types are
		// configured, so callers must check for null.
		if (allUsableAccountUUIDs.size() == 0) {
			return null;
		}
		final String[] keyTypes = this.serviceAccess.getKeyTypes();
		if (keyTypes == null || keyTypes.length == 0) {
			return null;
		}
		final ArrayList<String> list = new ArrayList<String>();
		// Produces one key id per account and key type, grouped by account: two accounts and two
		// key types give four ids, with both of the first account's ids before the second's.
		for (final String s : allUsableAccountUUIDs) {
			for (final String s2 : keyTypes) {
				list.add(this.serviceAccess.getKeyId(s, s2));
			}
		}
		return list;
	}

	@Override
	public ArrayList<Triple<String, String, String>> getAllUsableKeyIdsWithAccountUUIDAndKeyType() {
		final ArrayList<String> allUsableAccountUUIDs = this.getAllUsableAccountUUIDs();
		if (allUsableAccountUUIDs.size() == 0) {
			return null;
		}
		final String[] keyTypes = this.serviceAccess.getKeyTypes();
		if (keyTypes == null || keyTypes.length == 0) {
			return null;
		}
		final ArrayList<Triple<String, String, String>> list = new ArrayList<Triple<String, String, String>>();
		for (final String s : allUsableAccountUUIDs) {
			for (final String s2 : keyTypes) {
				final String keyId = this.serviceAccess.getKeyId(s, s2);
				// Each triple holds the key id, then the account UUID, then the key type.
				list.add(new Triple<String, String, String>(keyId, s, s2));
			}
		}
		return list;
	}

	@Override
	public String getKeyTypeForKeyUUID(final String s) {
		if (TextUtils.isEmpty((CharSequence) s)) {
			return null;
		}
		synchronized (this.getAccountStateUpdateLock()) {
			final ArrayList<AccountState> loadAccountsFromStorage = this.loadAccountsFromStorage();
			if (loadAccountsFromStorage.size() <= 0) {
				return null;
			}
			// Accounts are checked in stored order, and within each one the authentication UUID
			// comes before the signing one, so the first match wins.
			for (final AccountState accountState : loadAccountsFromStorage) {
				if (TextUtils.equals((CharSequence) accountState.getAuthKeyUUID(), (CharSequence) s)) {
					return "AUTHENTICATION";
				}
				if (TextUtils.equals((CharSequence) accountState.getSignKeyUUID(), (CharSequence) s)) {
					return "SIGNATURE";
				}
			}
			return null;
		}
	}

	/**
	 * Builds a new account in the waiting-for-second-part registration state and stores it,
	 * replacing any stored account with the same UUID. registerAccountResult must be non-null,
	 * while either key response may be null and is then skipped. A storage failure is thrown to
	 * the caller.
	 */
	@Override
	public AccountState initializeAccountState(final String accountIdentifierValue, final String authKeyUUID, final String authKeyReference, final String signKeyReference, final RegisterAccountResult registerAccountResult, final BaseResp baseResp, final BaseResp baseResp2, final String s) throws StorageException {
		synchronized (this.getAccountStateUpdateLock()) {
			final AccountState accountState = new AccountState(accountIdentifierValue, "REGISTRATION_STATE_WAITING_FOR_SUBMIT_CLIENT_2ND_PART", authKeyUUID);
			accountState.setAuthKeyReference(authKeyReference);
			accountState.setSignKeyReference(signKeyReference);
			accountState.setIdentityDataFromRegistration(registerAccountResult.getIdentityData());
			this.setKeyUUIDToAccountState(accountState, baseResp);
			this.setKeyUUIDToAccountState(accountState, baseResp2);
			accountState.addSubmitClientSecondPartListenerTag(s);
			this.storeAccountToStorage(accountState);
			return accountState;
		}
	}

	@Override
	public AccountState loadAccountFromStorage(final String s) {
		if (TextUtils.isEmpty((CharSequence) s)) {
			return null;
		}
		synchronized (this.getAccountStateUpdateLock()) {
			// Linear scan of the freshly loaded list that returns the first account whose UUID
			// matches, or null.
			for (final AccountState accountState : this.loadAccountsFromStorage()) {
				if (TextUtils.equals((CharSequence) accountState.getAccountUUID(), (CharSequence) s)) {
					return accountState;
				}
			}
			return null;
		}
	}

	@Override
	public AccountState loadAccountFromStorageByKeyId(final String s) {
		if (TextUtils.isEmpty((CharSequence) s)) {
			return null;
		}
		synchronized (this.getAccountStateUpdateLock()) {
			for (final AccountState accountState : this.loadAccountsFromStorage()) {
				// Key ids are not stored, so each account's authentication and signing key ids are
				// recomputed with serviceAccess.getKeyId and compared to the argument.
				if (TextUtils.equals((CharSequence) s, (CharSequence) this.serviceAccess.getKeyId(accountState.getAccountUUID(), "AUTHENTICATION"))) {
					return accountState;
				}
				if (!TextUtils.equals((CharSequence) s, (CharSequence) this.serviceAccess.getKeyId(accountState.getAccountUUID(), "SIGNATURE"))) {
					continue;
				}
				return accountState;
			}
			return null;
		}
	}

	@Override
	public ArrayList<AccountState> loadAccountsFromStorage() {
		synchronized (this.getAccountStateUpdateLock()) {
			// The anonymous zzoo subclass supplies the generic Type that is passed to retrieveData
			// along with the storage id.
			final Type type = new zzoo<ArrayList<AccountState>>() {
			}.getType();
			ArrayList<AccountState> arrayList = (ArrayList<AccountState>) storageOp.retrieveData(serviceAccess.getAccountsStorageId(), type);
			// A missing entry becomes an empty list, so this method never returns null.
			if (arrayList == null) {
				arrayList = new ArrayList<AccountState>();
			}
			return arrayList;
		}
	}

	@Override
	public ArrayList<AccountState> loadAllUsableAccountsFromStorage() {
		synchronized (this.getAccountStateUpdateLock()) {
			final ArrayList<AccountState> accountsFromStorage = this.loadAccountsFromStorage();
			// While an interactive upgrade is pending, every account is hidden by returning an
			// empty list; the stored data itself is left unchanged.
			if (this.serviceAccess.getInteractiveUpgradeHelper().detectInteractiveUpgradeState().isUpgradePending()) {
				this.log.d("filterUnUsableAccounts - interactive upgrade in progress, all accounts are hidden");
				return new ArrayList<AccountState>();
			}
			return accountsFromStorage;
		}
	}

	@Override
	public void storeAccountToStorage(final AccountState accountState) throws StorageException {
		// A null state is ignored without touching storage.
		if (accountState == null) {
			return;
		}
		synchronized (this.getAccountStateUpdateLock()) {
			final ArrayList<AccountState> loadAccountsFromStorage = this.loadAccountsFromStorage();
			if (loadAccountsFromStorage.size() > 0) {
				// replace the first stored state with the same account UUID
				final Iterator<AccountState> iterator = loadAccountsFromStorage.iterator();
				while (iterator.hasNext()) {
					final AccountState accountState2 = iterator.next();
					if (TextUtils.equals((CharSequence) accountState.getAccountUUID(), (CharSequence) accountState2.getAccountUUID())) {
						iterator.remove();
						break;
					}
				}
			}
			// The old state is removed and the new one appended, so an update moves the account to
			// the end: stored [A, B, C] with a new B becomes [A, C, B]. Only the first match is
			// removed, and an account with no match is simply added.
			loadAccountsFromStorage.add(accountState);
			// The whole list is written back in a single storeData call.
			this.storeAccountsToStorage(loadAccountsFromStorage);
		}
	}

	@Override
	public Object getAccountStateUpdateLock() {
		return this.accountStateLock;
	}

	@Override
	public void storeAccountsToStorage(final ArrayList<AccountState> list) throws StorageException {
		synchronized (this.getAccountStateUpdateLock()) {
			this.storageOp.storeData(this.serviceAccess.getAccountsStorageId(), list);
		}
	}

	/**
	 * Keeps the order of the input list; an empty input gives an empty, non-null list.
	 */
	private static ArrayList<String> extractAccountUUIDs(final ArrayList<AccountState> list) {
		final ArrayList<String> list2 = new ArrayList<String>();
		if (list.size() > 0) {
			for (final AccountState accountState : list) {
				list2.add(accountState.getAccountUUID());
			}
		}
		return list2;
	}

	/**
	 * Reads the account UUID, key UUID and key type from the response by getter name through
	 * ReflectionUtil, so any response type with those getters can be passed. The key UUID is
	 * recorded only when the response's account UUID is non-empty and equals the state's, and the
	 * key UUID and type are both non-empty. Otherwise the method logs and leaves the state as it
	 * is.
	 */
	private void setKeyUUIDToAccountState(final AccountState accountState, final BaseResp baseResp) {
		if (baseResp == null) {
			this.log.d("setKeyUUIDToAccountState - skipping, no resp object ..");
			return;
		}
		final String accountUUID = ReflectionUtil.callStringGetterByName(baseResp, "getAccountUUID");
		final String callStringGetterByName = ReflectionUtil.callStringGetterByName(baseResp, "getKeyUUID");
		final String callStringGetterByName2 = ReflectionUtil.callStringGetterByName(baseResp, "getKeyType");
		if (!TextUtils.isEmpty((CharSequence) accountUUID)
				&& TextUtils.equals((CharSequence) accountState.getAccountUUID(), (CharSequence) accountUUID)
				&& !TextUtils.isEmpty((CharSequence) callStringGetterByName)
				&& !TextUtils.isEmpty((CharSequence) callStringGetterByName2)) {
			accountState.setKeyUUIDByKeyType(callStringGetterByName2, callStringGetterByName);
			final StringBuilder sb = new StringBuilder("setKeyUUIDToAccountState - Set the keyUUID for ");
			sb.append(callStringGetterByName2);
			sb.append(" - ");
			this.log.d(sb.append(callStringGetterByName).toString());
			return;
		}
		this.log.d("setKeyUUIDToAccountState - skipping, failed to read the respInitKey object, one or more values were null ..");
	}

	@Override
	public void getAccounts(final String s, final GetAccountsListener listener) {
		// The listener is registered under tag s before the worker thread starts, so the UI
		// callback can look it up by the same tag.
		this.listenerAccess.setListener(s, listener);
		// load the accounts off the calling thread and report the result on the UI thread
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Loading runs on the new thread under the account lock, so it waits for any
				// writer that holds the lock.
				final ArrayList<AccountState> loadAccountsFromStorage = StoredAccountManagerImpl.this.loadAccountsFromStorage();
				StoredAccountManagerImpl.this.serviceAccess.getCallbackManager().notifyUI(new Runnable() {
					@Override
					public void run() {
						// If no listener is found under the tag, the loaded accounts are dropped
						// and nothing is reported.
						final GetAccountsListener getAccountsListener = (GetAccountsListener) StoredAccountManagerImpl.this.listenerAccess.getListener(s, true, GetAccountsListener.class);
						if (getAccountsListener != null) {
							final GetAccountsResp resp = new GetAccountsResp(s, AccountWrapper.toWrapperList(loadAccountsFromStorage));
							getAccountsListener.onGetAccountsSuccess(s, resp);
						}
					}
				});
			}
		});
		thread.start();
	}
}
