/*
 * Receives the TSE verdict on a newly created auth key during account registration and, when it
 * passes, starts the same check for the result's sign key. A failed callback and a response marked
 * invalid both end in the same access$4500 call on the outer manager. That call gets the session
 * key, a SmartIdError, the account UUID and true. The constructor captures the values each later
 * step needs.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

// Anonymous validation callback for key-creation responses, handling success and failure paths.
class AddAccountManagerImpl$6 implements ValidateKeyCreationResponseListener {
    /**
     * State captured from the enclosing registration call: sessionKey and result feed the failure
     * calls, and tag names the chained request.
     */
    final AddAccountManagerImpl impl;
    final String sessionKey;
    final RegisterAccountResult result;
    final String tag;
    final String extra;
    final RegisterDeviceData data;
    final String label;

    AddAccountManagerImpl$6(AddAccountManagerImpl addAccountManagerImpl, String str, RegisterAccountResult registerAccountResult, String str2, String str3, RegisterDeviceData registerDeviceData, String str4) {
        this.impl = addAccountManagerImpl;
        this.sessionKey = str;
        this.result = registerAccountResult;
        this.tag = str2;
        this.extra = str3;
        this.data = registerDeviceData;
        this.label = str4;
    }

    @Override // ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener
    public void onValidateKeyCreationResponseFailed(final String requestId, final TSEError error) {
        AddAccountManagerImpl.access$4000(this.impl).e("verifyResponseForAddAccount - auth onValidateKeyCreationResponseFailed: " + error);
        final AddAccountManagerImpl addAccountManagerImpl = this.impl;
        final String str = this.sessionKey;
        // Converts the TSE error into a SmartIdError through the manager's mapper, so both failure
        // paths pass access$4500 the same error type.
        SmartIdError map = AddAccountManagerImpl.access$3900(addAccountManagerImpl).getTseErrorToServiceErrorMapper().map(error);
        AddAccountManagerImpl.access$4500(addAccountManagerImpl, str, map, this.result.getAccountUUID(), true);
    }

    @Override // ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener
    public void onValidateKeyCreationResponseSuccess(final String requestId, ValidateKeyCreationResp response) {
        // A successful call can still carry a negative verdict; that case is reported as error
        // 1036 with a localized message instead of a mapped TSE error.
        if (!response.isValid()) {
            AddAccountManagerImpl.access$4000(this.impl).e("verifyResponseForAddAccount - auth is not valid!");
            final AddAccountManagerImpl addAccountManagerImpl2 = this.impl;
            final String str2 = this.sessionKey;
            SmartIdError from = SmartIdError.from(AddAccountManagerImpl.access$3900(addAccountManagerImpl2), 1036L, AddAccountManagerImpl.access$3900(this.impl).getApplicationContext().getString(R.string.err_failed_to_cryptographically_validate_servers_response), AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700());
            AddAccountManagerImpl.access$4500(addAccountManagerImpl2, str2, from, this.result.getAccountUUID(), true);
            // Returning here keeps the sign-key check from starting after the auth check failed.
            return;
        }
        AddAccountManagerImpl.access$4000(this.impl).d("verifyResponseForAddAccount - auth is valid");
        // With tag "A1" the request tag becomes the fixed prefix followed by "A1". The nested
        // listener gets this instance so it can reach the same captured state.
        KeyData signData = this.result.getSignData();
        // The tag identifies this verification request in the TSE by the registration tag.
        AddAccountManagerImpl.access$3700(this.impl).validateKeyCreationResponse("ee.talrolor.smartid.TAG_VERIFY_REGISTRATION_ACCOUNT_RESPONSE_" + this.tag, this.tag, signData, new AddAccountManagerImpl$6$1(this));
    }
}
