/*
 * Finds out whether an account or key still has an unfinished local operation in its TSE, and
 * resumes such operations when asked. Each public call stores the caller's listener under a tag.
 * The work then runs either on a new thread or on the calling thread. Results come back through
 * the callback manager's notifyUI or notifyError, with the listener fetched again by tag. A found
 * operation is reported as a pending-state key string with an add_account, re_key or
 * confirm_transaction prefix. The retry methods later turn that same string back into an account
 * and key type, so buildPendingStateKey and the lookup helpers must stay in step. Account lookups
 * and updates during add-account and rekey retries hold the account storage's update lock.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import androidx.core.util.Pair;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.NoSuchAccountException;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.UnknownKeyTypeException;
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.LocalPendingStateManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.listener.TseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All fields are final and shared by every request, so concurrent requests are kept apart only by
 * the tags their callers pass in.
 */
public class LocalPendingStateManagerImpl implements LocalPendingStateManager {
    private final ServiceAccess serviceAccess;
    private final Log log = Log.getInstance(this);
    /**
     * Built once and reused, so every SmartIdError created here carries the service component id
     * and this class's id.
     */
    private final SmartIdErrorContext errorContext;

    public LocalPendingStateManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.LOCAL_PENDING_STATE_MANAGER_IMPL);
    }

    @Override
    public void checkLocalPendingStateForAccountRegistration(final String tag, final String authKeyReference, final String signKeyReference, final CheckLocalPendingStateListener listener) {
        // Registered before the thread starts, so the listener is already stored under the tag
        // when the worker looks it up.
        serviceAccess.getListenerAccess().setListener(tag, listener);
        // Storage loading and matching run off the calling thread; every outcome of
        // handleAddAccountPendingState reaches the listener through notifyUI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleAddAccountPendingState(authKeyReference, signKeyReference, tag);
            }
        }).start();
    }

    @Override
    public void checkLocalPendingStateForReKey(final String tag, final String accountUuid, final CheckLocalPendingStateListener listener) {
        // Registered before the thread starts, for the same reason as in the registration check;
        // startRekeyCheck then replies through the tag.
        serviceAccess.getListenerAccess().setListener(tag, listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                startRekeyCheck(accountUuid, tag);
            }
        }).start();
    }

    /**
     * Unlike the other checks, this one runs on the calling thread up to the TSE call. Its
     * validation failures are sent to the listener passed in, because nothing is registered under
     * the tag yet.
     */
    @Override
    public void checkLocalPendingStateForKey(final String tag, final String accountUuid, final String keyType, final CheckLocalPendingStateListener listener) {
        // Any key type outside SmartIdService.ACCOUNT_KEY_TYPES ends here with an
        // UnknownKeyTypeException error, and no TSE is contacted.
        if (!Util.contains(SmartIdService.ACCOUNT_KEY_TYPES, keyType, false)) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyUnknownKeyType(listener, tag, keyType));
            return;
        }
        final Tse tse;
        try {
            // A missing TSE, an unknown key type or a missing account all end the request here,
            // with the exception wrapped into a SmartIdError.
            tse = serviceAccess.getTseVersionFinder().getByAccountUuidAndKeyType(accountUuid, keyType);
        } catch (NoSuchTseException | UnknownKeyTypeException | NoSuchAccountException e) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyCheckLocalPendingStateFailed(listener, tag, e));
            return;
        }

        // Registered only after validation has passed, so a request that failed above leaves no
        // listener stored under the tag.
        serviceAccess.getListenerAccess().setListener(tag, listener);

        // The caller's tag is handed to the TSE and comes back as resultTag, which is then used to
        // fetch the registered listener.
        tse.checkLocalPendingState(tag, serviceAccess.getKeyId(accountUuid, keyType), new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
            @Override
            public void onCheckLocalPendingStateFailed(String resultTag, TseError tseError) {
                CheckLocalPendingStateListener checkLocalPendingStateListener = serviceAccess.getListenerAccess().getListener(resultTag, true, CheckLocalPendingStateListener.class);

                if (checkLocalPendingStateListener != null) {
                    checkLocalPendingStateListener.onCheckLocalPendingStateFailed(resultTag, serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(tseError));
                }
            }

            @Override
            public void onCheckLocalPendingStateSuccess(String resultTag, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp resp) {
                CheckLocalPendingStateListener checkLocalPendingStateListener = serviceAccess.getListenerAccess().getListener(resultTag, true, CheckLocalPendingStateListener.class);

                if (checkLocalPendingStateListener != null) {
                    String localPendingStateKey = null;
                    // Only a pending confirmTransaction gets a retry key. For example, account u1
                    // with key type SIGNATURE yields confirm_transaction_u1_SIGNATURE, which
                    // findAccountAndKeyType later resolves. Any other pending type is passed on
                    // with a null key.
                    if (resp.hasLocalPendingState() && TextUtils.equals(resp.getLocalPendingStateType(), "confirmTransaction")) {
                        localPendingStateKey = buildPendingStateKey("confirm_transaction", accountUuid, keyType);
                    }
                    // Combines the TSE's tag, pending type and transaction UUID with the account
                    // and key type from this request.
                    checkLocalPendingStateListener.onCheckLocalPendingStateSuccess(resultTag, new CheckLocalPendingStateResp(resp.getTag(), accountUuid, keyType, localPendingStateKey, resp.getLocalPendingStateType(), resp.getTransactionUUID()));
                }
            }
        });
    }

    private void notifyUnknownKeyType(final CheckLocalPendingStateListener listener, final String tag, final String keyType) {
        if (listener != null) {
            // The message comes from a string resource filled in with the rejected key type.
            listener.onCheckLocalPendingStateFailed(tag, SmartIdError.from(errorContext, new UnknownKeyTypeException(serviceAccess.getApplicationContext().getString(R.string.service_err_unknown_key_type, keyType))));
        }
    }

    /**
     * All three lookup exceptions caught above are passed in through this IOException parameter,
     * which the language allows only because each is an IOException subtype.
     */
    private void notifyCheckLocalPendingStateFailed(CheckLocalPendingStateListener listener, String tag, IOException error) {
        if (listener != null) {
            listener.onCheckLocalPendingStateFailed(tag, SmartIdError.from(errorContext, error));
        }
    }

    @Override
    public void retryLocalPendingState(final String tag, final String pendingStateKey, final ServiceListener listener) {
        serviceAccess.getListenerAccess().setListener(tag, listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                routeRetryByPrefix(pendingStateKey, tag, listener);
            }
        }).start();
    }

    @Override
    public void retryLocalPendingStateForConfirmTransaction(final String tag, final String pendingStateKey, final ConfirmTransactionListener listener) {
        // An empty key is rejected before any listener is registered or thread started.
        if (!checkNotEmptyOrNotify(pendingStateKey, tag, listener)) {
            return;
        }
        serviceAccess.getListenerAccess().setListener(tag, listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                retryConfirmTransactionState(pendingStateKey, tag, listener);
            }
        }).start();
    }

    @Override
    public void retryLocalPendingStateForRegistration(final String tag, final String pendingStateKey, final AddAccountListener listener) {
        // Same guard as for confirm transaction; a non-empty key leads to
        // resumeAddAccountRegistration on a new thread.
        if (checkNotEmptyOrNotify(pendingStateKey, tag, listener)) {
            serviceAccess.getListenerAccess().setListener(tag, listener);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    resumeAddAccountRegistration(pendingStateKey, tag);
                }
            }).start();
        }
    }

    @Override
    public void retryLocalPendingStateForReKey(final String tag, final String pendingStateKey, final ReKeyListener listener) {
        // Same guard again; a non-empty key leads to retryReKeyState on a new thread.
        if (checkNotEmptyOrNotify(pendingStateKey, tag, listener)) {
            serviceAccess.getListenerAccess().setListener(tag, listener);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    retryReKeyState(pendingStateKey, tag);
                }
            }).start();
        }
    }

    /**
     * Returns true for a non-empty key. Otherwise it queues a not-found error, code 1030, straight
     * to the listener given, and returns false so that callers skip registration and the thread.
     */
    private boolean checkNotEmptyOrNotify(String pendingStateKey, final String tag, final ServiceListener listener) {
        if (TextUtils.isEmpty(pendingStateKey)) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyServiceNotFound(tag, listener));
            return false;
        }
        return true;
    }

    // Pending state keys have the form prefix_first_second.
    private static String buildPendingStateKey(String prefix, String firstPart, String secondPart) {
        // For example, re_key, u1 and r give re_key_u1_r. The parts are joined without escaping,
        // and the lookups here never split a key; they rebuild candidate keys and compare whole
        // strings.
        return prefix + "_" + firstPart + "_" + secondPart;
    }

    /**
     * Reports an add_account pending key when a stored account holds both given key references. If
     * either reference is empty, or no account matches, it reports type none as a success rather
     * than an error.
     */
    private void handleAddAccountPendingState(String authKeyReference, String signKeyReference, final String tag) {
        if (!TextUtils.isEmpty(authKeyReference) && !TextUtils.isEmpty(signKeyReference)) {
            ArrayList<AccountState> accounts = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();
            AccountState accountState = null;

            if (accounts.size() > 0) {
                // Scans from the last stored account backwards, so when several accounts carry the
                // same pair of references the last one wins. An empty list skips the loop and
                // leads to the none reply.
                for (int n = accounts.size() - 1; n >= 0; --n) {
                    if (!TextUtils.equals(accounts.get(n).getAuthKeyReference(), authKeyReference)) {
                        continue;
                    }

                    if (TextUtils.equals(accounts.get(n).getSignKeyReference(), signKeyReference)) {
                        accountState = accounts.get(n);
                        break;
                    }
                }
            }

            if (accountState == null) {
                serviceAccess.getCallbackManager().notifyUI(() -> notifyNoLocalPendingStateIfListener(tag));
                return;
            }

            // The account only proves the pair exists; the key is built from the arguments. For
            // example, references a1 and s1 give add_account_a1_s1, with type addAccount.
            final CheckLocalPendingStateResp resp = new CheckLocalPendingStateResp(tag, buildPendingStateKey("add_account", authKeyReference, signKeyReference), "addAccount");
            serviceAccess.getCallbackManager().notifyUI(() -> notifyCheckLocalPendingStateSuccess(tag, resp));
            return;
        }
        serviceAccess.getCallbackManager().notifyUI(() -> notifyNoLocalPendingStateQuietly(tag));
    }

    /**
     * The whole method holds the update lock. findAccountByPendingKey takes the same lock again,
     * which Java's reentrant monitors allow on the same thread.
     */
    private void resumeAddAccountRegistration(String pendingStateKey, final String tag) {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            AccountState accountState = findAccountByPendingKey(pendingStateKey);
            if (accountState == null) {
                serviceAccess.getCallbackManager().notifyUI(() -> notifyAddAccountNotFound(tag));
                return;
            }

            // When both keys' second parts are confirmed, success is sent right away with the full
            // account list and no TSE call is made. Objects.requireNonNull throws
            // NullPointerException on this worker thread if the identity data is missing.
            if (TextUtils.equals(accountState.getAuthSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED") && TextUtils.equals(accountState.getSignSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                final AddAccountResp addAccountResp = new AddAccountResp(tag, accountState.getAccountUUID(), accountState.getAuthCSRTransactionUUID(), accountState.getSignCSRTransactionUUID(), Objects.requireNonNull(accountState.getIdentityDataFromRegistration()), serviceAccess.getMapperAccess().getAccountViewMapper().mapForUIToPublicAccountList(serviceAccess.getAccountStorageManager().loadAccountsFromStorage()), accountState.getInitiationType());
                serviceAccess.getCallbackManager().notifyUI(() -> notifyAddAccountSuccess(tag, addAccountResp));
                return;
            }

            // The caller's tag is recorded on the account and stored with it before the key
            // retries start.
            accountState.addSubmitClientSecondPartListenerTag(tag);
            try {
                serviceAccess.getAccountStorageManager().storeAccountToStorage(accountState);
            } catch (StorageException e) {
                // The retry continues even if the listener tag could not be stored.
            }

            TseVersionFinder tseVersionFinder = serviceAccess.getTseVersionFinder();
            // Each key whose second part is not yet confirmed is retried on its own. A TSE lookup
            // failure is reported via notifyAddAccountRetryFailed.
            if (!TextUtils.equals(accountState.getAuthSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                Tse authTse;
                try {
                    authTse = tseVersionFinder.getByAccountAuthenticationKey(accountState);
                } catch (NoSuchTseException e) {
                    // The failure is reported and this return also skips the signature-key retry
                    // below.
                    serviceAccess.getCallbackManager().notifyUI(() -> notifyAddAccountRetryFailed(tag, e));
                    return;
                }
                // The TSE tag is the caller's tag with the key reference appended, so the two key
                // retries run under different tags. Both callbacks are empty, so this method
                // itself sends the caller nothing on this path.
                authTse.retryLocalPendingState(tag + accountState.getAuthKeyReference(), serviceAccess.getKeyId(accountState.getAccountUUID(), "AUTHENTICATION"), new ee.talrolor.tse.v11.inter.listener.ServiceListener() {
                    @Override
                    public void onServiceSuccess(String resultTag) {
                    }

                    @Override
                    public void onServiceFailed(String resultTag, TseError error) {
                    }
                });
            }

            // Reached even after the authentication retry has started. A lookup failure here
            // reports an error although that retry is already running.
            if (!TextUtils.equals(accountState.getSignSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                Tse signTse;
                try {
                    signTse = tseVersionFinder.getByAccountSignatureKey(accountState);
                } catch (NoSuchTseException e) {
                    serviceAccess.getCallbackManager().notifyUI(() -> notifyAddAccountRetryFailed(tag, e));
                    return;
                }
                signTse.retryLocalPendingState(tag + accountState.getSignKeyReference(), serviceAccess.getKeyId(accountState.getAccountUUID(), "SIGNATURE"), new ee.talrolor.tse.v11.inter.listener.ServiceListener() {
                    @Override
                    public void onServiceSuccess(String resultTag) {
                    }

                    @Override
                    public void onServiceFailed(String resultTag, TseError error) {
                    }
                });
            }
        }
    }

    /**
     * Returns the first account whose add_account key or re_key key equals the given key. The
     * add_account form counts only when both references are non-null and non-empty. Empty storage
     * or no match gives null.
     */
    private AccountState findAccountByPendingKey(String pendingStateKey) {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            ArrayList<AccountState> accounts = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();

            if (accounts.size() != 0) {
                for (AccountState accountState : accounts) {
                    if (accountState.getAuthKeyReference() != null && accountState.getSignKeyReference() != null && !TextUtils.isEmpty(accountState.getAuthKeyReference()) && !TextUtils.isEmpty(accountState.getSignKeyReference()) && TextUtils.equals(pendingStateKey, buildPendingStateKey("add_account", accountState.getAuthKeyReference(), accountState.getSignKeyReference()))) {
                        return accountState;
                    }
                    // The re_key form always ends in r, the same suffix that
                    // notifyReKeyCheckResult uses when it builds the key.
                    if (TextUtils.equals(pendingStateKey, buildPendingStateKey("re_key", accountState.getAccountUUID(), "r"))) {
                        return accountState;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Asks the authentication TSE and then the signature TSE for their pending state, and only
     * with both answers corrects the local rekey state and replies.
     */
    private void startRekeyCheck(final String accountUuid, final String tag) {
        // An empty account UUID or an account missing from storage gives type none as a success,
        // not an error.
        if (TextUtils.isEmpty(accountUuid)) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyNoLocalPendingState(tag));
            return;
        }
        final AccountState accountState = serviceAccess.getAccountStorageManager().loadAccountFromStorage(accountUuid);
        if (accountState == null) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyNoLocalPendingStateForMissingAccount(tag));
            return;
        }

        String authKeyId = serviceAccess.getKeyId(accountUuid, "AUTHENTICATION");
        final String signKeyId = serviceAccess.getKeyId(accountUuid, "SIGNATURE");
        Tse authTse;
        final Tse signTse;
        // Both TSEs are resolved before either check starts, so a missing TSE for either key fails
        // the whole check before any TSE call.
        try {
            TseVersionFinder tseVersionFinder = serviceAccess.getTseVersionFinder();
            authTse = tseVersionFinder.getByAccountAuthenticationKey(accountState);
            signTse = tseVersionFinder.getByAccountSignatureKey(accountState);
        } catch (NoSuchTseException e) {
            serviceAccess.getCallbackManager().notifyUI(() -> notifyReKeyCheckFailed(tag, e));
            return;
        }

        // The TSE tag is a fixed prefix plus the key id, not the caller's tag. The caller's tag is
        // kept in the closure and used for every reply.
        authTse.checkLocalPendingState("ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + authKeyId, authKeyId, new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
            @Override
            public void onCheckLocalPendingStateFailed(String authTag, TseError tseError) {
                notifyReKeyCheckError(tag, tseError);
            }

            @Override
            public void onCheckLocalPendingStateSuccess(String authTag, final ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp authResp) {
                // The signature check starts only after the authentication check has succeeded; if
                // the first fails, the second never runs.
                signTse.checkLocalPendingState("ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + signKeyId, signKeyId, new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
                    @Override
                    public void onCheckLocalPendingStateFailed(String signTag, TseError tseError) {
                        notifyReKeyCheckError(tag, tseError);
                    }

                    @Override
                    public void onCheckLocalPendingStateSuccess(String signTag, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp signResp) {
                        // Both answers are passed on together, so the local correction always sees
                        // the state of both keys.
                        correctReKeyState(tag, accountUuid, accountState, authResp, signResp);
                    }
                });
            }
        });
    }

    /**
     * Maps the TSE error to a service error and sends it to the CheckLocalPendingStateListener
     * stored under the caller's tag, if there is one.
     */
    private void notifyReKeyCheckError(String tag, TseError tseError) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateFailed(tag, serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(tseError));
        }
    }

    /**
     * Runs the same two-step TSE check as startRekeyCheck, then retries the rekey on whichever key
     * still has one pending.
     */
    private void retryReKeyState(String pendingStateKey, final String tag) {
        // The lock covers finding the account and starting the TSE checks. Whether the callbacks
        // also run inside it depends on when the TSE invokes them.
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            final AccountState accountState = findAccountByPendingKey(pendingStateKey);
            if (accountState != null) {
                final String authKeyId = serviceAccess.getKeyId(accountState.getAccountUUID(), "AUTHENTICATION");
                final String signKeyId = serviceAccess.getKeyId(accountState.getAccountUUID(), "SIGNATURE");

                final Tse authTse;
                final Tse signTse;
                try {
                    TseVersionFinder tseVersionFinder = serviceAccess.getTseVersionFinder();
                    authTse = tseVersionFinder.getByAccountAuthenticationKey(accountState);
                    signTse = tseVersionFinder.getByAccountSignatureKey(accountState);
                } catch (NoSuchTseException e) {
                    serviceAccess.getCallbackManager().notifyUI(() -> notifyReKeyRetryFailed(tag, e));
                    return;
                }

                authTse.checkLocalPendingState("ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + authKeyId, authKeyId, new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
                    @Override
                    public void onCheckLocalPendingStateFailed(String authTag, TseError tseError) {
                        notifyReKeyRetryError(tag, tseError);
                    }

                    @Override
                    public void onCheckLocalPendingStateSuccess(String authTag, final ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp authResp) {
                        signTse.checkLocalPendingState("ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + signKeyId, signKeyId, new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
                            @Override
                            public void onCheckLocalPendingStateFailed(String signTag, TseError tseError) {
                                notifyReKeyRetryError(tag, tseError);
                            }

                            @Override
                            public void onCheckLocalPendingStateSuccess(String signTag, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp signResp) {
                                // The local rekey state is corrected from both answers before the
                                // retry, as correctReKeyState does for a plain check.
                                serviceAccess.getRekeyManager().correctReKeyLocalStateFromTSEState(accountState, authResp, signResp);
                                // Unlike the other lookups here, this one passes false. The
                                // listener is then wrapped so the TSE reports the rekey outcome to
                                // it directly; a null listener gives a null TSE listener.
                                ReKeyListener listener = serviceAccess.getListenerAccess().getListener(tag, false, ReKeyListener.class);
                                // The authentication key takes priority; the signature key is
                                // retried only when authentication has no pending rekey.
                                if (authResp.hasLocalPendingStateForType("rekey")) {
                                    authTse.retryLocalPendingState(tag, authKeyId, mapToTseListener(listener));
                                } else if (signResp.hasLocalPendingStateForType("rekey")) {
                                    signTse.retryLocalPendingState(tag, signKeyId, mapToTseListener(listener));
                                } else {
                                    // Called directly here rather than through notifyUI, unlike
                                    // the not-found reply below.
                                    notifyReKeyNotFound(tag);
                                }
                            }
                        });
                    }
                });
                return;
            }
            // Reached when no stored account matches the key.
            serviceAccess.getCallbackManager().notifyUI(() -> notifyReKeyNotFound(tag));
        }
    }

    /**
     * A failure from either TSE check goes to the ReKeyListener through notifyError, after the
     * TseError is mapped to a service error.
     */
    private void notifyReKeyRetryError(String tag, TseError tseError) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ReKeyListener.class), serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(tseError));
    }

    /**
     * Corrects the local rekey state first, then queues the check result, so the listener hears
     * about it only after the account state has been updated.
     */
    final void correctReKeyState(final String tag, final String accountUuid, AccountState accountState, final ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp authResp, final ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp signResp) {
        serviceAccess.getRekeyManager().correctReKeyLocalStateFromTSEState(accountState, authResp, signResp);
        serviceAccess.getCallbackManager().notifyUI(() -> notifyReKeyCheckResult(tag, authResp, signResp, accountUuid));
    }

    private void notifyReKeyCheckResult(String tag, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp authResp, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp signResp, String accountUuid) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);
        if (listener == null) {
            return;
        }
        String reKeyPendingStateType = "rekey";
        String reKeyPendingState;
        // If either key has a pending rekey, the key is re_key_<uuid>_r with type rekey; account
        // u1 gives re_key_u1_r. Otherwise the key is null and the type is none.
        if (authResp.hasLocalPendingStateForType("rekey") || signResp.hasLocalPendingStateForType("rekey")) {
            reKeyPendingState = buildPendingStateKey("re_key", accountUuid, "r");
        } else {
            reKeyPendingStateType = "none";
            reKeyPendingState = null;
        }
        listener.onCheckLocalPendingStateSuccess(tag, new CheckLocalPendingStateResp(tag, reKeyPendingState, reKeyPendingStateType));
    }

    /**
     * Turns a confirm_transaction key back into an account and key type, then asks that key's TSE
     * to retry.
     */
    private void retryConfirmTransactionState(String pendingStateKey, final String tag, ServiceListener listener) {
        Pair<AccountState, String> keyInfo = findAccountAndKeyType(pendingStateKey);
        AccountState accountState = keyInfo != null ? keyInfo.first : null;
        String keyType = keyInfo != null ? keyInfo.second : null;

        // Both an account and a non-empty key type are required; otherwise a not-found error, code
        // 1030, goes to the ConfirmTransactionListener under the tag.
        if (keyType != null && !TextUtils.isEmpty(keyType) && accountState != null) {
            Tse tse;
            try {
                tse = serviceAccess.getTseVersionFinder().getByAccountAndKeyType(accountState, keyType);
            } catch (NoSuchTseException | UnknownKeyTypeException e) {
                serviceAccess.getCallbackManager().notifyUI(() -> notifyConfirmTransactionRetryFailed(tag, e));
                return;
            }
            // The listener passed in is wrapped and given to the TSE, rather than fetched again by
            // tag.
            tse.retryLocalPendingState(tag, serviceAccess.getKeyId(accountState.getAccountUUID(), keyType), mapToTseListener(listener));
            return;
        }
        serviceAccess.getCallbackManager().notifyUI(() -> notifyConfirmTransactionNotFound(tag));
    }

    /**
     * Routes by prefix, in order: confirm_transaction, then add_account, then re_key. Only the
     * confirm path receives the listener object; the other paths fetch their listener by tag. An
     * empty or unrecognised key gets a not-found error.
     */
    private void routeRetryByPrefix(String pendingStateKey, final String tag, ServiceListener listener) {
        if (!TextUtils.isEmpty(pendingStateKey) && pendingStateKey.startsWith("confirm_transaction")) {
            retryConfirmTransactionState(pendingStateKey, tag, listener);
            return;
        }
        if (!TextUtils.isEmpty(pendingStateKey) && pendingStateKey.startsWith("add_account")) {
            resumeAddAccountRegistration(pendingStateKey, tag);
            return;
        }
        if (!TextUtils.isEmpty(pendingStateKey) && pendingStateKey.startsWith("re_key")) {
            retryReKeyState(pendingStateKey, tag);
            return;
        }
        serviceAccess.getCallbackManager().notifyUI(() -> notifyLocalPendingStateNotFound(tag));
    }

    /**
     * Only ConfirmTransactionListener and ReKeyListener are wrapped; null or any other listener
     * type gives null. The confirm wrapper gets null as its second argument.
     */
    private TseListener mapToTseListener(ServiceListener listener) {
        TSEListenerToServiceListenerMapper listenerMapper = serviceAccess.getListenerAccess().getTSEListenerToServiceListenerMapper();

        if (listener == null) {
            return null;
        } else if (listener instanceof ConfirmTransactionListener) {
            return listenerMapper.map((ConfirmTransactionListener) listener, null);
        } else if (listener instanceof ReKeyListener) {
            return listenerMapper.map((ReKeyListener) listener);
        }

        return null;
    }

    /**
     * This helper and the three after it send the same reply: a success with a null key and type
     * none.
     */
    private void notifyNoLocalPendingState(String tag) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateSuccess(tag, new CheckLocalPendingStateResp(tag, null, "none"));
        }
    }

    private void notifyNoLocalPendingStateQuietly(String tag) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateSuccess(tag, new CheckLocalPendingStateResp(tag, null, "none"));
        }
    }

    private void notifyNoLocalPendingStateForMissingAccount(String tag) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateSuccess(tag, new CheckLocalPendingStateResp(tag, null, "none"));
        }
    }

    private void notifyNoLocalPendingStateIfListener(String tag) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateSuccess(tag, new CheckLocalPendingStateResp(tag, null, "none"));
        }
    }

    /**
     * Passes a response that is already built to the CheckLocalPendingStateListener under the tag,
     * if one is registered.
     */
    private void notifyCheckLocalPendingStateSuccess(String tag, CheckLocalPendingStateResp resp) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateSuccess(tag, resp);
        }
    }

    /**
     * Delivers the AddAccountResp built in resumeAddAccountRegistration to the AddAccountListener
     * under the tag, if one is registered.
     */
    private void notifyAddAccountSuccess(String tag, AddAccountResp resp) {
        AddAccountListener listener = serviceAccess.getListenerAccess().getListener(tag, true, AddAccountListener.class);

        if (listener != null) {
            listener.onAddAccountSuccess(tag, resp);
        }
    }

    /**
     * The looked-up listener goes straight to notifyError, with no null check in this method.
     */
    private void notifyAddAccountRetryFailed(String tag, NoSuchTseException error) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, AddAccountListener.class), SmartIdError.from(errorContext, error));
    }

    private void notifyReKeyCheckFailed(String tag, NoSuchTseException error) {
        CheckLocalPendingStateListener listener = serviceAccess.getListenerAccess().getListener(tag, true, CheckLocalPendingStateListener.class);

        if (listener != null) {
            listener.onCheckLocalPendingStateFailed(tag, SmartIdError.from(errorContext, error));
        }
    }

    private void notifyReKeyRetryFailed(String tag, NoSuchTseException error) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ReKeyListener.class), SmartIdError.from(errorContext, error));
    }

    private void notifyConfirmTransactionRetryFailed(String tag, IOException error) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ConfirmTransactionListener.class), SmartIdError.from(errorContext, error));
    }

    private void notifyLocalPendingStateNotFound(String tag) {
        // Looked up as the general ServiceListener type, so any listener registered by
        // retryLocalPendingState is found.
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ServiceListener.class), SmartIdError.from(errorContext, 1030L, serviceAccess.getApplicationContext().getString(R.string.service_err_local_pending_state_not_found)));
    }

    private void notifyAddAccountNotFound(String tag) {
        // The not-found helpers below all use code 1030 and the same resource message. They differ
        // only in the listener type they look up by tag.
        AddAccountListener listener = serviceAccess.getListenerAccess().getListener(tag, true, AddAccountListener.class);

        serviceAccess.getCallbackManager().notifyError(tag, listener, SmartIdError.from(errorContext, 1030L, serviceAccess.getApplicationContext().getString(R.string.service_err_local_pending_state_not_found)));
    }

    private void notifyConfirmTransactionNotFound(String tag) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ConfirmTransactionListener.class), SmartIdError.from(errorContext, 1030L, serviceAccess.getApplicationContext().getString(R.string.service_err_local_pending_state_not_found)));
    }

    private void notifyReKeyNotFound(String tag) {
        serviceAccess.getCallbackManager().notifyError(tag, serviceAccess.getListenerAccess().getListener(tag, true, ReKeyListener.class), SmartIdError.from(errorContext, 1030L, serviceAccess.getApplicationContext().getString(R.string.service_err_local_pending_state_not_found)));
    }

    private void notifyServiceNotFound(String tag, ServiceListener listener) {
        // Uses the listener passed in rather than one fetched by tag, because
        // checkNotEmptyOrNotify calls it before anything is registered.
        serviceAccess.getCallbackManager().notifyError(tag, listener, SmartIdError.from(errorContext, 1030L, serviceAccess.getApplicationContext().getString(R.string.service_err_local_pending_state_not_found)));
    }

    /**
     * Tries every account against every key type and returns the first pair whose
     * confirm_transaction key matches. For example, u1 with SIGNATURE matches
     * confirm_transaction_u1_SIGNATURE. Empty storage, or a null or empty key-type array, gives
     * null.
     */
    private Pair<AccountState, String> findAccountAndKeyType(String pendingStateKey) {
        List<AccountState> accounts = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();

        if (accounts.size() == 0) {
            return null;
        }

        String[] keyTypes = serviceAccess.getKeyTypes();
        if (keyTypes != null && keyTypes.length != 0) {
            for (AccountState accountState : accounts) {
                int length = keyTypes.length;

                for (int i = 0; i < length; ++i) {
                    String keyType = keyTypes[i];

                    // The whole string is compared, so a key built for another account or key type
                    // never matches by prefix alone.
                    if (TextUtils.equals(buildPendingStateKey("confirm_transaction", accountState.getAccountUUID(), keyType), pendingStateKey)) {
                        return new Pair<>(accountState, keyType);
                    }
                }
            }
        }
        return null;
    }
}
