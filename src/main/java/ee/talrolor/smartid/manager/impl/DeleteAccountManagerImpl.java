/*
 * Deletes an account by sending a deleteAccount JSON-RPC request to the backend. The account is
 * then removed locally under the account state lock: its keys, its stored record and its cached
 * transaction. This happens on success, on two specific backend error codes, or when the caller
 * asked for local deletion on failure. Afterwards the listener registered under the tag receives
 * either the remaining accounts mapped for the UI or an error. deleteAccount registers that
 * listener before validating input and sending the request, since every later callback looks it up
 * by tag.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.DeleteAccountParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.result.DeleteAccountResult;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.AccountViewMapper;
import ee.talrolor.smartid.manager.inter.DeleteAccountManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteAccountManagerImpl implements DeleteAccountManager {

    private final Log log = Log.getInstance(this);
    final ServiceAccess serviceAccess;
    /**
     * Shared by every error this class reports, tagging each one with the service component and
     * this class's id.
     */
    private final SmartIdErrorContext errorContext;

    public DeleteAccountManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.DELETE_ACCOUNT_MANAGER_IMPL);
    }

    /**
     * Sends a prebuilt request with no input checks. Both outcomes look up the listener by tag, so
     * it needs to be registered before this call, as deleteAccount does.
     */
    public void doDeleteAccountBackendRequest(String tag, String accountUUID, boolean deleteLocallyOnFailure,  RPCRequest request) {
        serviceAccess.getServiceAPI().deleteAccount(request).enqueue(new RPCCallbackNonUIThread<RPCResponse<DeleteAccountResult>>(request, serviceAccess) {

            @Override
            public boolean onValidate(Call<RPCResponse<DeleteAccountResult>> call, Response<RPCResponse<DeleteAccountResult>> y) {
                return Util.validateResponse(y);
            }

            @Override
            public void onSuccess(Call<RPCResponse<DeleteAccountResult>> call, Response<RPCResponse<DeleteAccountResult>> y) {
                deleteAccountInternal(tag, accountUUID);
            }

            @Override
            public void onFailure(Call<RPCResponse<DeleteAccountResult>> call, RPCError e, Throwable t) {
                // These two backend error codes lead to local deletion whatever
                // deleteLocallyOnFailure says. Other errors, including a failure with a null RPC
                // error, delete locally only when that flag is set; otherwise the error goes to
                // the listener.
                if (e != null && (e.getCode() == -31002L || e.getCode() == -31009L)) {
                    deleteAccountInternal(tag, accountUUID);
                } else if (deleteLocallyOnFailure) {
                    deleteAccountInternal(tag, accountUUID);
                } else {
                    serviceAccess.getCallbackManager().notifyErrorToUI(tag, serviceAccess.getListenerAccess().getListener(tag, true, DeleteAccountListener.class), SmartIdError.from(errorContext, e, t));
                }
            }
        });
    }

    @Override
    public void deleteAccount(String tag, String accountUUID, String activeDeviceToken, String message, boolean deleteLocallyOnFailure, DeleteAccountListener listener) {
        // The listener is stored before validation, which is given the tag and listener type so it
        // can report errors through it.
        serviceAccess.getListenerAccess().setListener(tag, listener);
        // A true result means the input is invalid and the error has already been sent, so no
        // request is made.
        if (validateAccountInputs(tag, message)) {
            return;
        }
        doDeleteAccountBackendRequest(tag, accountUUID, deleteLocallyOnFailure, buildDeleteAccountRequest(accountUUID, activeDeviceToken, message));
    }

    private void deleteAccountInternal(final String tag, final String accountUUID) {
        // Holding the account state lock across removal keeps other account updates from
        // interleaving. The nested synchronized block in removeAccountAndMapForUi reenters the
        // same lock, which Java monitors allow.
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            ArrayList viewModels = null;
            try {
                viewModels = removeAccountAndMapForUi(accountUUID);
            } catch (StorageException | NoSuchTseException e) {
                serviceAccess.getCallbackManager().notifyErrorToUI(tag, serviceAccess.getListenerAccess().getListener(tag, true, DeleteAccountListener.class), SmartIdError.from(errorContext, e));
                return;
            }

            // A copy is handed to the notifyUI lambda, which may run after this method returns.
            final ArrayList finalViewModels = new ArrayList<>(viewModels);
            serviceAccess.getCallbackManager().notifyUI(() -> notifyDeleteAccountSuccess(tag, accountUUID, finalViewModels));
        }
    }

    /**
     * Returns true when the message is invalid, after the validator has notified the listener. The
     * 64-character length check runs first, so a message that is too long is reported as such and
     * not checked further.
     */
    private boolean validateAccountInputs(String tag, String message) {
        /* Check parameters */
        boolean hasInvalidInputs = serviceAccess.getValueValidator().notifyIfLongerThanXChars(
                tag,
                DeleteAccountListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_TOO_LONG, serviceAccess.getApplicationContext().getString(R.string.service_err_delete_account_message_too_long_x_chars_is_allowed, "64")),
                64,
                message
        );
        if (hasInvalidInputs) {
            return true;
        }

        // the message is only checked for emptiness when it is given
        hasInvalidInputs = serviceAccess.getValueValidator().notifyIfEmpty(
                tag,
                DeleteAccountListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_DELETE_ACCOUNT_MESSAGE_VALUE_IS_EMPTY_STRING, serviceAccess.getApplicationContext().getString(R.string.service_err_delete_account_message_empty_string_not_allowed)),
                () -> message != null,
                message
        );
        if (hasInvalidInputs) {
            return true;
        }
        return false;
    }

    /**
     * Returns the remaining accounts mapped for the UI. When the UUID is empty, there are no
     * stored accounts, or no account matches, nothing is removed or stored and the unchanged list
     * is returned.
     */
    private ArrayList removeAccountAndMapForUi(String accountUUID) throws StorageException, NoSuchTseException {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            AccountViewMapper accountViewMapper = serviceAccess.getMapperAccess().getAccountViewMapper();
            ArrayList<AccountState> accounts = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();

            if(TextUtils.isEmpty(accountUUID)) {
                return accountViewMapper.mapForUIToPublicAccountList(accounts);
            }

            if(accounts.size() == 0) {
                return accountViewMapper.mapForUIToPublicAccountList(accounts);
            }

            int byUUIDIndex = -1;
            AccountState foundState = null;
            // Only the first account with a matching UUID is removed.
            for(int i = 0; i < accounts.size(); i++) {
                if(TextUtils.equals(accounts.get(i).getAccountUUID(), accountUUID)) {
                    byUUIDIndex = i;
                    foundState = accounts.get(i);
                    break;
                }
            }

            if (byUUIDIndex == -1 || foundState == null) {
                return accountViewMapper.mapForUIToPublicAccountList(accounts);
            }

            TseVersionFinder tseVersionFinder = serviceAccess.getTseVersionFinder();
            // If a key's TSE is not found, only that key's deletion is skipped, and the account
            // record is still removed.
            try {
                tseVersionFinder.getByVersionCode(foundState.getAuthKeyTseVersionCode()).deleteKeyAndRelatedObjects(serviceAccess.getKeyId(accountUUID, "AUTHENTICATION"));
            } catch (NoSuchTseException ignored) {
            }
            try {
                tseVersionFinder.getByVersionCode(foundState.getSignKeyTseVersionCode()).deleteKeyAndRelatedObjects(serviceAccess.getKeyId(accountUUID, "SIGNATURE"));
            } catch (NoSuchTseException ignored) {
            }
            // The record is removed by index only after both key deletions, and the shortened list
            // is then written back so storage matches the returned view. A StorageException from
            // any step propagates to deleteAccountInternal, which reports it as an error.
            accounts.remove(byUUIDIndex);
            serviceAccess.getAccountStorageManager().storeAccountsToStorage(accounts);
            // Any cached transaction for the deleted account is dropped as well.
            serviceAccess.getTransactionCacheManager().removeCachedTransactionByAccountUUID(accountUUID);
            return accountViewMapper.mapForUIToPublicAccountList(accounts);
        }
    }

    private void notifyDeleteAccountSuccess(String tag, String accountUUID, ArrayList finalViewModels) {
        DeleteAccountListener listener = serviceAccess.getListenerAccess().getListener(tag, true, DeleteAccountListener.class);
        // Without a listener no one is told of success, but the deletion has already happened.
        if (listener == null) {
            return;
        }
        listener.onDeleteAccountSuccess(tag, new DeleteAccountResp(tag, accountUUID, finalViewModels));
    }

    private static RPCRequest buildDeleteAccountRequest(String accountUUID, String activeDeviceToken, String message) {
        DeleteAccountParams params = new DeleteAccountParams(accountUUID, activeDeviceToken, message);
        // deleteAccount is the JSON-RPC method name sent to the service API.
        return new RPCRequest("deleteAccount", params);
    }
}
