/*
 * Logs the outcome of an account deletion made while adding an account: success at debug level and
 * failure at error level, both through the manager's logger. Neither callback changes any state.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp;
import ee.talrolor.smartid.inter.DeleteAccountListener;

class DeleteAccountListenerImpl implements DeleteAccountListener {

    /**
     * Used only to reach the manager's logger.
     */
    private AddAccountManagerImpl manager;

    DeleteAccountListenerImpl(final AddAccountManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onDeleteAccountSuccess(final String accountUUID, final DeleteAccountResp resp) {
        manager.log.d("deleteAccountForAddAccount - onDeleteAccountSuccess: " + resp);
    }

    @Override
    public void onDeleteAccountFailed(final String accountUUID, final SmartIdError error) {
        manager.log.e("deleteAccountForAddAccount - onDeleteAccountFailed: " + error);
    }
}
