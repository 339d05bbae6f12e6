/*
 * Migrates stored data from older storage formats one version step at a time. Each step reads
 * old-format values from CryptoLib (StorageOp for V7) under keys built from the storage suffix and
 * writes the new shape back. The V2 step visits every account and key type and rewrites each old
 * key state as an idle V2 state plus meta. For an active, auto-resolvable, non-cancel state it
 * then overwrites that with an active state. It also cancels the old solve alarm through
 * clearAlarmFor. V3 moves the active transaction into a cache map, V6 converts account states and
 * V7 deletes that cache.
 */
package ee.talrolor.smartid.manager.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.upgrade.v1.PreV1Account;
import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;
import ee.talrolor.smartid.dto.upgrade.v2.PreV2AndV2AccountWrapper;
import ee.talrolor.smartid.dto.upgrade.v2.PreV2AndV2Key;
import ee.talrolor.smartid.dto.upgrade.v2.PreV2KeyState;
import ee.talrolor.smartid.dto.upgrade.v2.V2KeyState;
import ee.talrolor.smartid.dto.upgrade.v2.V2KeyStateMeta;
import ee.talrolor.smartid.dto.upgrade.v3.PreV3AndV3Transaction;
import ee.talrolor.smartid.dto.upgrade.v3.V3TransactionCachedHolder;
import ee.talrolor.smartid.dto.upgrade.v6.PreV6AccountState;
import ee.talrolor.smartid.dto.upgrade.v6.V6AccountState;
import ee.talrolor.smartid.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import o.zzoo;

public class DataUpgradeHelper {
	private static final Log log = Log.getInstance(DataUpgradeHelper.class);

	/**
	 * Rewrites the accounts list under the same key, keeping only each account's UUID in a
	 * V1AccountWrapper. A missing or empty list leaves storage untouched. A failing read
	 * propagates, but a failing write is only logged.
	 */
	public static void onUpgradeToV1(CryptoLib cryptoLib, String storageSuffix) throws StorageException {
		String accountsKey = String.format("ee.talrolor.smartid.APP_ACCOUNTS_DATA_%1$s", storageSuffix);
		ArrayList<V1AccountWrapper> wrappers = new ArrayList<>();
		// Anonymous zzoo subclass whose getType() supplies the generic list type passed to
		// retrieveData.
		zzoo<ArrayList<PreV1Account>> accountsType = new zzoo<ArrayList<PreV1Account>>() {
		};
		ArrayList<PreV1Account> accounts = (ArrayList<PreV1Account>) cryptoLib.retrieveData(accountsKey, accountsType.getType());
		if (accounts == null || accounts.size() <= 0) {
			return;
		}
		for (PreV1Account account : accounts) {
			wrappers.add(new V1AccountWrapper(account.getAccountUUID()));
		}
		try {
			cryptoLib.storeData(accountsKey, wrappers);
		} catch (StorageException e) {
			log.e("onUpgradeToV1", e);
		}
	}

	public static void onUpgradeToV2(Context context, CryptoLib cryptoLib, String storageSuffix) throws StorageException {
		String accountsKey = String.format("ee.talrolor.smartid.APP_ACCOUNTS_DATA_%1$s", storageSuffix);
		Type accountsType = new zzoo<ArrayList<PreV2AndV2AccountWrapper>>() {
		}.getType();
		ArrayList<PreV2AndV2AccountWrapper> accounts = (ArrayList<PreV2AndV2AccountWrapper>) cryptoLib.retrieveData(accountsKey, accountsType);
		if (accounts == null || accounts.size() == 0) {
			log.d("onUpgradeToV2 - no need, no accounts found ..");
			return;
		}
		// Each account and key type pair is handled on its own; a missing key or key state skips
		// only that pair.
		for (PreV2AndV2AccountWrapper wrapper : accounts) {
			for (String keyType : SmartIdService.ACCOUNT_KEY_TYPES) {
				String keyDataKey = String.format("ee.talrolor.smartid.APP_KEY_DATA_%1$s_%2$s_%3$s",
						keyType, wrapper.getAccountUUID(), storageSuffix);
				PreV2AndV2Key key = (PreV2AndV2Key) cryptoLib.retrieveData(keyDataKey, new zzoo<PreV2AndV2Key>() {
				}.getType());
				if (key == null) {
					log.w("onUpgradeToV2 - Key was null ..");
					continue;
				}
				// The old state key orders UUID, suffix and key type, unlike the key data key
				// above, which starts with the key type.
				String keyStateDataKey = String.format("ee.talrolor.smartid.APP_KEY_STATE_DATA_%1$s_%2$s_%3$s",
						wrapper.getAccountUUID(), storageSuffix, keyType);
				PreV2KeyState preV2KeyState = (PreV2KeyState) cryptoLib.retrieveData(keyStateDataKey, new zzoo<PreV2KeyState>() {
				}.getType());
				if (preV2KeyState == null) {
					log.d("onUpgradeToV2 - keyState for " + keyStateDataKey + " was null ..");
					continue;
				}

				// Every old state is first stored as idle; active ones are then overwritten or get their alarm cleared
				if (!preV2KeyState.isInActiveState()) {
					storeIdleKeyState(cryptoLib, storageSuffix, wrapper.getAccountUUID(), keyType, preV2KeyState.getOneTimePassword());
					log.d("onUpgradeToV2 - converted an idle KeyState");
				} else if (!preV2KeyState.isAutoResolvable()) {
					storeIdleKeyState(cryptoLib, storageSuffix, wrapper.getAccountUUID(), keyType, preV2KeyState.getOneTimePassword());
					clearAlarmFor(context, "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_".concat(String.valueOf(keyStateDataKey)), keyStateDataKey);
					log.d("onUpgradeToV2 - converted an non-autoresolvable KeyState");
				} else if (preV2KeyState.isActiveCancel()) {
					storeIdleKeyState(cryptoLib, storageSuffix, wrapper.getAccountUUID(), keyType, preV2KeyState.getOneTimePassword());
					clearAlarmFor(context, "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_".concat(String.valueOf(keyStateDataKey)), keyStateDataKey);
					log.d("onUpgradeToV2 - converted an active cancel KeyState");
				} else {
					// Remaining case, active, auto-resolvable and not a cancel: the idle state
					// written first is read back to reuse its one-time password. It is then
					// overwritten with an active sign or clone-detection state and active meta
					// under the same keys.
					storeIdleKeyState(cryptoLib, storageSuffix, wrapper.getAccountUUID(), keyType, preV2KeyState.getOneTimePassword());
					// Type 1 selects sign; any other type value is treated as clone detection.
					boolean isSign = preV2KeyState.getType() == 1;
					String accountUUID = wrapper.getAccountUUID();
					String signatureShare = preV2KeyState.getSignatureShare();
					String signatureShareEncoding = preV2KeyState.getSignatureShareEncoding();
					Transaction transaction = preV2KeyState.getTransaction();
					String retransmitNonce = preV2KeyState.getRetransmitNonce();
					String keyStateKey = String.format("ee.talrolor.smartid.APP_KEY_STATE_%1$s_%2$s_%3$s",
							accountUUID, storageSuffix, keyType);
					String keyStateMetaKey = String.format("ee.talrolor.smartid.APP_KEY_STATE_META_%1$s_%2$s_%3$s",
							accountUUID, storageSuffix, keyType);
					// Reads back the state that storeIdleKeyState just wrote under this key;
					// V2KeyStateType supplies its type.
					V2KeyState idleState = (V2KeyState) cryptoLib.retrieveData(keyStateKey, new V2KeyStateType().getType());
					V2KeyState activeState;
					if (isSign) {
						activeState = V2KeyState.forSign(keyStateKey, keyType, signatureShare, signatureShareEncoding,
								transaction, retransmitNonce, idleState.getOneTimePassword());
					} else {
						activeState = V2KeyState.forCloneDetection(keyStateKey, accountUUID, keyType, retransmitNonce,
								idleState.getOneTimePassword());
					}
					V2KeyStateMeta forActive = V2KeyStateMeta.forActive(keyStateMetaKey, keyType, accountUUID);
					cryptoLib.storeData(keyStateKey, activeState);
					cryptoLib.storeData(keyStateMetaKey, forActive);
					clearAlarmFor(context, "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_".concat(String.valueOf(keyStateDataKey)), keyStateDataKey);
					log.d("onUpgradeToV2 - converted an active sign / cloneDetection KeyState");
				}
				// The old state key is deleted whichever branch ran, and a failure is only logged,
				// so the loop goes on.
				try {
					cryptoLib.removeData(keyStateDataKey);
				} catch (StorageException e) {
					log.d("onUpgradeToV2", e);
				}
			}
		}
		try {
			// Reached only when at least one account exists, since an empty or missing list
			// returns earlier; a failure here is only logged.
			cryptoLib.storeData(String.format("ee.talrolor.smartid.PREF_IS_POST_BOOT_KEY_STATE_CHECK_DONE_DIGEST_%1$s", storageSuffix), null);
		} catch (StorageException e) {
			log.d("onUpgradeToV2", e);
		}
	}

	/**
	 * Moves the single stored active transaction into the transaction cache map under its
	 * transaction UUID, creating the map when none is stored. No active transaction means no
	 * change. If the cache write fails, the old key is kept.
	 */
	public static void onUpgradeToV3(CryptoLib cryptoLib, String storageSuffix) throws StorageException {
		String cacheKey = String.format("ee.talrolor.smartid.APP_TRANSACTION_CACHE_STORAGE_ID_%1$s", storageSuffix);
		String activeTransactionKey = String.format("ee.talrolor.smartid.APP_ACTIVE_TRANSACTION_DATA_%1$s", storageSuffix);
		zzoo<PreV3AndV3Transaction> transactionType = new zzoo<PreV3AndV3Transaction>() {
		};
		PreV3AndV3Transaction preV3AndV3Transaction = (PreV3AndV3Transaction) cryptoLib.retrieveData(activeTransactionKey, transactionType.getType());
		if (preV3AndV3Transaction == null) {
			return;
		}
		HashMap<String, V3TransactionCachedHolder> hashMap = (HashMap<String, V3TransactionCachedHolder>) cryptoLib.retrieveData(cacheKey,
				new zzoo<HashMap<String, V3TransactionCachedHolder>>() {
				}.getType());
		if (hashMap == null) {
			hashMap = new HashMap<>();
		}
		hashMap.put(preV3AndV3Transaction.getTransactionUUID(), new V3TransactionCachedHolder(preV3AndV3Transaction));
		try {
			cryptoLib.storeData(cacheKey, hashMap);
			// Runs only after the cache write succeeded, so the transaction is never removed
			// without first being cached.
			cryptoLib.removeData(activeTransactionKey);
		} catch (StorageException e) {
			log.e("onUpgradeToV3", e);
		}
	}

	/**
	 * Replaces the account-states list with converted V6 states. A missing or empty list is a
	 * no-op, and storage errors from the write propagate to the caller.
	 */
	public static void onUpgradeToV6(CryptoLib cryptoLib, String storageSuffix) throws StorageException {
		log.d("onUpgradeToV6 started");
		String accountStatesKey = String.format("ee.talrolor.smartid.APP_ACCOUNT_STATES_ID_%1$s", storageSuffix);
		zzoo<ArrayList<PreV6AccountState>> accountStatesType = new zzoo<ArrayList<PreV6AccountState>>() {
		};
		ArrayList<PreV6AccountState> arrayList = (ArrayList<PreV6AccountState>) cryptoLib.retrieveData(accountStatesKey, accountStatesType.getType());
		if (arrayList == null || arrayList.size() <= 0) {
			log.d("onUpgradeToV6 completed, nothing to upgrade");
			return;
		}
		StringBuilder sb = new StringBuilder("onUpgradeToV6: We have ");
		sb.append(arrayList.size());
		sb.append(" accounts to upgrade");
		log.d(sb.toString());
		cryptoLib.storeData(accountStatesKey, upgradeAccountStates(arrayList));
		log.d("onUpgradeToV6 completed");
	}

	/**
	 * Takes a StorageOp rather than a CryptoLib; only removeData is called on it.
	 */
	public static void onUpgradeToV7(StorageOp storageOp, String storageSuffix) throws StorageException {
		log.d("onUpgradeToV7: removing the transaction cache");
		storageOp.removeData(String.format("ee.talrolor.smartid.APP_TRANSACTION_CACHE_STORAGE_ID_%1$s", storageSuffix));
	}

	/**
	 * Rebuilds the broadcast PendingIntent for the alarm receiver, with request code 0, the given
	 * action and the target id extra. AlarmManager.cancel matches intents by action and component
	 * rather than extras, so the action string must equal the one used when the alarm was
	 * scheduled.
	 */
	private static PendingIntent createAlarmIntent(Context context, String action, String targetId) {
		Intent intent = new Intent(context.getApplicationContext(), SmartIdService.ServiceAlarmReceiver.class);
		intent.setAction(action);
		intent.putExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID", targetId);
		return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, 134217728);
	}

	/**
	 * Writes an idle V2 key state holding the one-time password, and its idle meta, both keyed by
	 * UUID, suffix and key type. The active branch of onUpgradeToV2 reads this state back from the
	 * same key.
	 */
	private static void storeIdleKeyState(CryptoLib cryptoLib, String storageSuffix, String accountUUID, String keyType, String oneTimePassword) throws StorageException {
		String keyStateKey = String.format("ee.talrolor.smartid.APP_KEY_STATE_%1$s_%2$s_%3$s", accountUUID, storageSuffix, keyType);
		String keyStateMetaKey = String.format("ee.talrolor.smartid.APP_KEY_STATE_META_%1$s_%2$s_%3$s", accountUUID, storageSuffix, keyType);
		V2KeyState idleState = V2KeyState.forIdle(keyStateKey, accountUUID, keyType, oneTimePassword);
		cryptoLib.storeData(keyStateKey, idleState);
		V2KeyStateMeta forIdle = V2KeyStateMeta.forIdle(keyStateMetaKey, accountUUID, keyType);
		cryptoLib.storeData(keyStateMetaKey, forIdle);
	}

	/**
	 * If the alarm service is unavailable, logs an error and returns without cancelling anything.
	 */
	private static void clearAlarmFor(Context context, String action, String targetId) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
		if (alarmManager == null) {
			Log.getInstance(SmartIdService.class).e("clearAlarmFor: Unable to access alarmManager");
			return;
		}
		alarmManager.cancel(createAlarmIntent(context, action, targetId));
		Log.getInstance(SmartIdService.class).d("clearAlarmFor - cleared an alarm for ".concat(String.valueOf(action)));
	}

	/**
	 * Converts each non-null pre-V6 state with V6AccountState.fromPreV6 and drops null entries, so
	 * the result can be shorter than the input.
	 */
	private static ArrayList<V6AccountState> upgradeAccountStates(ArrayList<PreV6AccountState> arrayList) {
		ArrayList<V6AccountState> upgraded = new ArrayList<>();
		for (PreV6AccountState state : arrayList) {
			if (state != null) {
				log.d("onUpgradeToV6: upgrading account " + state.getAccountUUID());
				upgraded.add(V6AccountState.fromPreV6(state));
			}
		}
		return upgraded;
	}
}
