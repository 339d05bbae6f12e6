package ee.talrolor.smartid.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.AccountFinder;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;

/**
 * Re-keys both keys of an account through the TSEs that hold them. Each key's outcome comes back
 * from the TSE through the service (onReKeySuccess / onReKeyFailed) and is kept in the account's
 * re-key state; the listeners whose tags the account holds are told once no key is pending.
 */
public class ReKeyManagerImpl implements ReKeyManager {

    private final ServiceAccess serviceAccess;
    private final SmartIdErrorContext errorContext;

    public ReKeyManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.SPLIT_KEY_SERVICE);
    }

    /**
     * The v11 TSE's re-key takes no PIN: the PINs are not passed on. One process UUID is made for
     * the re-key of both keys.
     */
    @Override
    public void reKey(String requestId, String accountID, String currentSignPin, String finalSignPin, ReKeyListener listener) {
        serviceAccess.getListenerAccess().setListener(requestId, listener);
        final String reKeyProcessUUID = UUID.randomUUID().toString();
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            Tse[] tses = new Tse[SmartIdService.ACCOUNT_KEY_TYPES.length];
            try {
                AccountState accountState = serviceAccess.getAccountStorageManager().loadAccountFromStorageOrThrow(accountID);
                for (int n = 0; n < tses.length; n++) {
                    tses[n] = serviceAccess.getTseVersionFinder().getByAccountAndKeyType(accountState, SmartIdService.ACCOUNT_KEY_TYPES[n]);
                }
                accountState.setReKeyStateByKeyType("AUTHENTICATION", AccountState.STATE_RE_KEY_PENDING, null);
                accountState.setReKeyStateByKeyType("SIGNATURE", AccountState.STATE_RE_KEY_PENDING, null);
                accountState.addReKeyListenerTag(requestId);
                serviceAccess.getAccountStorageManager().storeAccountToStorage(accountState);
            } catch (Throwable e) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestId,
                        serviceAccess.getListenerAccess().getListener(requestId, true, ReKeyListener.class),
                        SmartIdError.from(errorContext, e));
                return;
            }
            for (int n = 0; n < tses.length; n++) {
                String keyType = SmartIdService.ACCOUNT_KEY_TYPES[n];
                // No listener of its own: the TSE reports to the service, which hands on to
                // onReKeySuccess / onReKeyFailed here.
                tses[n].reKey(requestId, serviceAccess.getKeyId(accountID, keyType), keyType, accountID, reKeyProcessUUID, null);
            }
        }
    }

    /**
     * The TSE is the truth for each key: a re-key it still holds is pending here too, and a
     * pending one it no longer holds is over.
     */
    @Override
    public void correctReKeyLocalStateFromTSEState(AccountState accountState, CheckLocalPendingStateResp authResp,
            CheckLocalPendingStateResp signResp) {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            correctKeyState(accountState, "AUTHENTICATION", authResp);
            correctKeyState(accountState, "SIGNATURE", signResp);
            try {
                serviceAccess.getAccountStorageManager().storeAccountToStorage(accountState);
            } catch (StorageException e) {
                // the state is corrected again by the next check
            }
        }
    }

    private static void correctKeyState(AccountState accountState, String keyType, CheckLocalPendingStateResp resp) {
        if (resp.hasLocalPendingStateForType("rekey")) {
            accountState.setReKeyStateByKeyType(keyType, AccountState.STATE_RE_KEY_PENDING, null);
        } else if (TextUtils.equals(accountState.getReKeyStateByKeyType(keyType), AccountState.STATE_RE_KEY_PENDING)) {
            accountState.setReKeyStateByKeyType(keyType, AccountState.STATE_RE_KEY_NONE, null);
        }
    }

    @Override
    public void onReKeyFailed(String accountId, TseError error) {
        applyReKeyResult(error.getKeyId(), error);
    }

    @Override
    public void onReKeySuccess(String accountId, ReKeyResp resp) {
        applyReKeyResult(resp.getKeyId(), null);
    }

    /**
     * Stores the key's outcome; once neither key is pending, the waiting listeners get the
     * account's result: the first key's error if one failed, else success.
     */
    private void applyReKeyResult(String keyId, TseError error) {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            AccountFinder finder;
            try {
                finder = new AccountFinder().findOrThrow(serviceAccess, keyId);
            } catch (StorageException e) {
                return;
            }
            AccountState account = finder.getAccount();
            account.setReKeyStateByKeyType(finder.getKeyType(),
                    error == null ? AccountState.STATE_RE_KEY_NONE : AccountState.STATE_RE_KEY_FAILED, error);
            if (!account.isReKeyPendingByLocalServiceInformation()) {
                TseError failed = account.getAuthReKeyError() != null ? account.getAuthReKeyError() : account.getSignReKeyError();
                account.notifyAndClearReKeyListeners(new Handler(Looper.getMainLooper()), serviceAccess.getListenerAccess(),
                        new ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp("", account.getAccountUUID()),
                        failed == null ? null : serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(failed));
            }
            try {
                serviceAccess.getAccountStorageManager().storeAccountToStorage(account);
            } catch (StorageException e) {
                // the listeners are already told; the state is corrected by the next pending-state check
            }
        }
    }
}
