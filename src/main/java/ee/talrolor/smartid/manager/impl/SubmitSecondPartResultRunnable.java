/*
 * Records in the stored account the result of submitting one key's client second part, all under
 * the shared account-state update lock. It finds the account and key type by key id. It then marks
 * that key failed, keeping the error, or confirmed, keeping the CSR transaction id, and marks the
 * account registered once both auth and sign keys are confirmed. Finally it stores the account and
 * passes it to the manager's state check. A lookup or storage failure is reported as an
 * add-account error and ends the run before the state check.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.util.AccountFinder;

class SubmitSecondPartResultRunnable implements Runnable {

    private AddAccountManagerImpl manager;
    private String tagInternal;
    private String keyId;
    private String csrTransactionUuid;
    /**
     * Null means the submission succeeded; a non-null value selects the failure branch.
     */
    private TSEError error;

    SubmitSecondPartResultRunnable(final AddAccountManagerImpl manager,
                                   final String tagInternal,
                                   final String keyId,
                                   final String csrTransactionUuid,
                                   final TSEError error) {

        this.manager = manager;
        this.tagInternal = tagInternal;
        this.keyId = keyId;
        this.csrTransactionUuid = csrTransactionUuid;
        this.error = error;

    }

    @Override
    public void run() {
        manager.log.d("handleSCSPartResult - tagInternal: " + tagInternal + ", keyId: " + keyId + ", "
                + "csrTransactionUUID: " + csrTransactionUuid + ", error: " + error);

        // The lock makes the find, change and store of the account one step for every other
        // updater that locks on it, so a result for the other key cannot overwrite this one.
        synchronized (manager.getSDKServiceImpl().getStoredAccountManager().getAccountStateUpdateLock()) {
            AccountFinder af;

            try {
                af = new AccountFinder().findOrThrow(manager.getSDKServiceImpl(), keyId);
            } catch (StorageException e) {
                manager.getSDKServiceImpl().getCallbackManager().notifyErrorToUI(tagInternal,
                        manager.getListener(tagInternal, true, AddAccountListener.class),
                        SmartIdError.from(manager.getSDKServiceImpl(), e, AddAccountManagerImpl.ERROR_TYPE,
                                AddAccountManagerImpl.ERROR_REASON));
                // Stops here because there is no account to update or store.
                return;
            }

            AccountState account = af.getAccount();
            String keyType = af.getKeyType();

            if (error != null) {
                manager.log.d("handleSCSPartResult - we have an error for " + keyType);
                account.setSubmitClientSecondPartStateByKeyType(
                        keyType, "STATE_SUBMIT_CLIENT_SECOND_PART_FAILED");

                account.setLastSubmitClientSecondPartError(error);
            } else {
                manager.log.d("handleSCSPartResult - we have a success case for " + keyType);
                account.setSubmitClientSecondPartStateByKeyType(
                        keyType, "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED");
                account.setCSRTransactionUUIDByKeyType(keyType, csrTransactionUuid);

                // the account is registered once both the auth and the sign key second parts are confirmed
                if (TextUtils.equals(account.getAuthSubmitClientSecondPartState(),
                        "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")
                        && TextUtils.equals(account.getSignSubmitClientSecondPartState(),
                        "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                    account.setRegistrationState("REGISTRATION_STATE_ACCOUNT_REGISTERED");
                    // Clears any error left by an earlier failed attempt once registration
                    // completes.
                    account.setLastSubmitClientSecondPartError(null);
                }
            }

            try {
                manager.getSDKServiceImpl().getStoredAccountManager().storeAccountToStorage(account);
            } catch (StorageException e) {
                // Unlike the lookup failure, this is reported with a null tag and passes the
                // account UUID.
                manager.notifyAddAccountError(
                        null,
                        SmartIdError.from(manager.getSDKServiceImpl(), e, AddAccountManagerImpl.ERROR_TYPE,
                                AddAccountManagerImpl.ERROR_REASON),
                        account.getAccountUUID(), false);
                return;
            }

            // Reached only after a successful store, and still inside the lock.
            manager.handleSCSPStateCheckForAddAccount(account);
        }
    }

}
