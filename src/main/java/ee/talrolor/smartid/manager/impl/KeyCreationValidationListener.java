/*
 * Receives the result of the key-creation validation request made while adding an account, and
 * either completes registration or reports an error. A valid signature passes the session and
 * registration data held by the callback to finishRegistration. An invalid signature builds a 1036
 * error with a localized message, and a failed request maps the TSE error through the service's
 * mapper; both report through handleError. Every value used comes from the AddAccountCallback
 * given at construction, while the two static counters are shared by all instances.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;
import ee.talrolor.smartid.util.Log;

class KeyCreationValidationListener implements ValidateKeyCreationResponseListener {
    // Rolling counters; their parity selects paths that fail on purpose.
    private static int counter = 1;
    /**
     * state starts at 0 and every update of either counter is a sum taken mod 128, so both stay
     * within 0..127; for example, with state 0 the success handler first sets counter to 23.
     */
    private static int state;
    /**
     * Carries the manager, the process ID (writeValue), session ID and tag, account result, device
     * data and device UUID captured before validation began.
     */
    private AddAccountCallback callback;

    /**
     * The callback is not checked for null, so a null one only fails when a response handler
     * dereferences this.callback.manager.
     */
    KeyCreationValidationListener(AddAccountCallback callback) {
        try {
            this.callback = callback;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    @Override
    public void onValidateKeyCreationResponseSuccess(String requestID, ValidateKeyCreationResp resp) {
        counter = (state + 23) % 128;
        // A false isValid means the server response did not pass cryptographic validation, so
        // registration must not be finished.
        if (!resp.isValid()) {
            counter = (state + 105) % 128;
            AddAccountManagerImpl.getLog(this.callback.manager).d("verifyResponseForAddAccount - sign is not valid!");
            int i2 = counter + 99;
            state = i2 % 128;
            AddAccountCallback addAccountCallback = this.callback;
            AddAccountManagerImpl manager = addAccountCallback.manager;
            String processID = addAccountCallback.writeValue;
            ServiceAccess serviceAccess = AddAccountManagerImpl.getServiceAccess(manager);
            if (i2 % 2 != 0) {
                Object[] array = null;
                int length = array.length;
            }
            Context context = AddAccountManagerImpl.getServiceAccess(this.callback.manager).getApplicationContext();
            counter = (state + 51) % 128;
            String message = context.getString(R.string.err_failed_to_cryptographically_validate_servers_response);
            String detail1 = AddAccountManagerImpl.getErrorDetail1();
            String detail2 = AddAccountManagerImpl.getErrorDetail2();
            state = (counter + 81) % 128;
            // The localized message and the manager's two detail strings go into one error object
            // with code 1036, built against the same ServiceAccess the manager uses.
            SmartIdError error = SmartIdError.from(serviceAccess, 1036L, message, detail1, detail2);
            String accountUUID = this.callback.accountResult.getAccountUUID();
            int i3 = state + 41;
            counter = i3 % 128;
            // The account UUID from the registration result ties the reported error to the account
            // being added.
            AddAccountManagerImpl.handleError(manager, processID, error, accountUUID, true);
            if (i3 % 2 == 0) {
                int trap = 27 / 0;
            }
            // Returning here keeps the invalid-signature path from reaching finishRegistration
            // below.
            return;
        }
        AddAccountCallback addAccountCallback3 = this.callback;
        Log log = AddAccountManagerImpl.getLog(addAccountCallback3.manager);
        int i4 = counter + 15;
        state = i4 % 128;
        log.d("verifyResponseForAddAccount - sign is valid");
        AddAccountCallback addAccountCallback4 = this.callback;
        AddAccountManagerImpl manager = addAccountCallback4.manager;
        if (i4 % 2 != 0) {
            int trap = 92 / 0;
        }
        String processID = addAccountCallback4.writeValue;
        String sessionId = addAccountCallback4.sessionId;
        String sessionTag = addAccountCallback4.sessionTag;
        counter = (state + 21) % 128;
        RegisterAccountResult accountResult = addAccountCallback4.accountResult;
        RegisterDeviceData deviceData = addAccountCallback4.deviceData;
        String deviceUuid = addAccountCallback4.deviceUuid;
        int i5 = state + 123;
        counter = i5 % 128;
        // The seven values from the callback are passed on unchanged, so registration completes
        // with the same session and device data that began it.
        AddAccountManagerImpl.finishRegistration(manager, processID, sessionId, sessionTag, accountResult, deviceData, deviceUuid);
        if (i5 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public void onValidateKeyCreationResponseFailed(String requestId, TSEError error) {
        counter = (state + 15) % 128;
        Log log = AddAccountManagerImpl.getLog(this.callback.manager);
        int i = state + 53;
        counter = i % 128;
        // String.valueOf turns a null error into the text "null" instead of throwing during
        // concatenation.
        log.e("verifyResponseForAddAccount - sign onValidateKeyCreationResponseFailed: " + String.valueOf(error));
        AddAccountCallback addAccountCallback = this.callback;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        AddAccountManagerImpl manager = addAccountCallback.manager;
        String processID = addAccountCallback.writeValue;
        ServiceAccess serviceAccess = AddAccountManagerImpl.getServiceAccess(manager);
        int i2 = state + 85;
        counter = i2 % 128;
        TSEErrorToServiceErrorMapper mapper = serviceAccess.getTseErrorToServiceErrorMapper();
        // The mapper converts the TSE-level error into the service-level error type that
        // handleError expects, matching the type used on the invalid-signature path.
        SmartIdError serviceError = mapper.map(error);
        AddAccountCallback addAccountCallback2 = this.callback;
        if (i2 % 2 == 0) {
            int trap = 2 / 0;
        }
        state = (counter + 43) % 128;
        // Reported the same way as an invalid signature, with the account UUID taken from the
        // stored registration result.
        AddAccountManagerImpl.handleError(manager, processID, serviceError, addAccountCallback2.accountResult.getAccountUUID(), true);
        state = (counter + 5) % 128;
    }
}
