/*
 * Receives the TSE's verdict on a key creation response for an account being registered, using
 * fields of the enclosing AccountCreationManagerImpl$3. A failed call and a response marked
 * invalid both end in AccountCreationManagerImpl.access$7600, with the account result's UUID and
 * true. Only a valid response continues to access$7700, along with the enclosing key response,
 * account result, key parameters and key info.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;

import io.flutter.plugins.firebase.messaging.BuildConfig;

class AccountCreationManagerImpl$3$1 implements ValidateKeyCreationResponseListener {

    private AccountCreationManagerImpl$3 outer;

    AccountCreationManagerImpl$3$1(AccountCreationManagerImpl$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onValidateKeyCreationResponseFailed(String tseKeyName, TseError error) {
        // resolves the manager's logger
        Object[] args = {this.outer.manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        // The mapper is reached through the manager's service access, the same route the other
        // listeners use.
        final SmartIdError serviceError =
            AccountCreationManagerImpl.getServiceAccess(this.outer.manager)
                .getMapperAccess()
                .getTseErrorToServiceErrorMapper()
                .map(error);

        AccountCreationManagerImpl$3 outer = this.outer;
        AccountCreationManagerImpl.access$7600(
            outer.manager,
            outer.accountUuid,
            serviceError,
            outer.accountResult.getAccountUUID(),
            true);
    }

    @Override
    public void onValidateKeyCreationResponseSuccess(String tseKeyName, ValidateKeyCreationResp validateKeyCreationResponse) {

        // A completed call is not enough: the response itself must report that it is valid, or
        // registration fails with a cryptographic validation error.
        if (!validateKeyCreationResponse.isValid()) {
            // resolves the manager's logger
            Object[] args = {this.outer.manager};
            Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(),
                    BuildConfig.e(), args, 1042967289, BuildConfig.e());
            AccountCreationManagerImpl$3 outer = this.outer;
            // Builds the error from the manager's error context, the fixed value 1036 and the
            // localized text of the
            // service_err_failed_to_cryptographically_validate_servers_response resource.
            AccountCreationManagerImpl.access$7600(
                outer.manager,
                outer.accountUuid,
                SmartIdError.from(
                    AccountCreationManagerImpl.getErrorContext(outer.manager),
                    1036L,
                    AccountCreationManagerImpl.getServiceAccess(outer.manager)
                        .getApplicationContext()
                        .getString(R.string.service_err_failed_to_cryptographically_validate_servers_response)),
                this.outer.accountResult.getAccountUUID(),
                true);
            // Returning here stops an invalid response from reaching access$7700.
            return;
        }

        // resolves the manager's logger
        Object[] args = {this.outer.manager};
        Log log = (Log) AccountCreationManagerImpl.getLog(BuildConfig.e(), -1042967288, BuildConfig.e(), BuildConfig.e(),
                args, 1042967289, BuildConfig.e());

        // Every argument after the manager comes from the enclosing listener, so this listener
        // holds no result data of its own.
        AccountCreationManagerImpl.access$7700(
            this.outer.manager,
            this.outer.accountUuid,
            this.outer.keyResponse,
            this.outer.accountResult,
            this.outer.keyParams,
            this.outer.keyInfo);
    }
}
