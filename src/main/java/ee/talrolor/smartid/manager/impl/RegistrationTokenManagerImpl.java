/*
 * Starts a registration-token request. It stores the caller's listener under a target id, checks
 * the token generation type and algorithm, reads server-facing key material for the authentication
 * and signing keys from the TSE each key reference names, and sends a getRegTokenNonce JSON-RPC
 * call. A failure on any of these steps stops the method before anything is sent.
 * RegistrationTokenNonceCallback reaches this manager's service access and error context through
 * the two static accessors.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.param.GetRegTokenNonceParams;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.RegistrationTokenManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;

public class RegistrationTokenManagerImpl implements RegistrationTokenManager {
    private static int lastCallCounter;
    private static int callCounter = 1;
    private final ServiceAccess serviceAccess;
    /**
     * Built once with the SERVICE component id and this class's id, and reused for every
     * SmartIdError this manager and its callback create.
     */
    private final SmartIdErrorContext errorContext;

    public RegistrationTokenManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.REGISTRATION_TOKEN_MANAGER_IMPL);
    }

    @Override
    public void getRegistrationToken(String targetId, String tokenGenerationType, String algorithm, KeyReference authKeyRef, KeyReference signKeyRef, GetRegistrationTokenListener listener) {
        int i = 2 % 2;
        // The listener is stored before any check because the validators are given only targetId
        // and the listener class, and the error paths below look the listener up by targetId.
        this.serviceAccess.getListenerAccess().setListener(targetId, listener);
        ValueValidator valueValidator = this.serviceAccess.getValueValidator();
        // This error is built before the check, whether or not it is needed; the rejected type is
        // placed into the message as the resource's format argument.
        SmartIdError typeError = SmartIdError.from(this.errorContext, SmartIdError.ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_INIT_TYPE,
                this.serviceAccess.getApplicationContext().getString(R.string.service_err_token_generation_init_type_not_supported, tokenGenerationType));
        // KEYTOKEN is the only listed generation type. The request goes ahead only when
        // notifyIfNotOneOf returns false; a true result skips everything below and sends nothing.
        String[] supportedTypes = {"KEYTOKEN"};
        if (!valueValidator.notifyIfNotOneOf(targetId, GetRegistrationTokenListener.class, typeError, tokenGenerationType, supportedTypes)) {
            int i1 = lastCallCounter + 83;
            callCounter = i1 % 128;
            int i2 = i1 % 2;
            ValueValidator algorithmValidator = this.serviceAccess.getValueValidator();
            SmartIdErrorContext smartIdErrorContext = this.errorContext;
            Context applicationContext = this.serviceAccess.getApplicationContext();
            int messageId = R.string.service_err_token_generation_algorithm_not_valid_or_not_supported;
            Object[] formatArgs = {algorithm};
            // The algorithm is only checked for emptiness here and is not compared against a list.
            // A true result from notifyIfEmpty ends the method without a request.
            if (!algorithmValidator.notifyIfEmpty(targetId, GetRegistrationTokenListener.class,
                    SmartIdError.from(smartIdErrorContext, SmartIdError.ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_ALGORITHM, applicationContext.getString(messageId, formatArgs)),
                    algorithm)) {
                GetRegTokenNonceParams getRegTokenNonceParams = new GetRegTokenNonceParams(algorithm, tokenGenerationType);
                try {
                    TseVersionFinder tseVersionFinder = this.serviceAccess.getTseVersionFinder();
                    // Each key reference carries its own TSE tag, so the two keys are resolved
                    // independently and may come from different TSE versions.
                    Tse authTse = tseVersionFinder.getByTag(authKeyRef.getTseTag());
                    Tse signTse = tseVersionFinder.getByTag(signKeyRef.getTseTag());
                    getRegTokenNonceParams.setClientAuthModulus(authTse.getKeyMaterialValuesForServer(authKeyRef.getValue()));
                    getRegTokenNonceParams.setClientSignModulus(signTse.getKeyMaterialValuesForServer(signKeyRef.getValue()));
                } catch (NoSuchTseException e) {
                    // An unknown TSE tag becomes a SmartIdError built from the exception itself.
                    // The return keeps a request with missing moduli from being sent.
                    this.serviceAccess.getCallbackManager().notifyErrorToUI(targetId,
                            this.serviceAccess.getListenerAccess().getListener(targetId, true, GetRegistrationTokenListener.class),
                            SmartIdError.from(this.errorContext, e));
                    return;
                } catch (NoSuchKeysException e) {
                    // Missing keys get the fixed code 1007 and a message asking for key
                    // regeneration, rather than an error derived from the exception.
                    this.serviceAccess.getCallbackManager().notifyErrorToUI(targetId,
                            this.serviceAccess.getListenerAccess().getListener(targetId, true, GetRegistrationTokenListener.class),
                            SmartIdError.from(this.errorContext, 1007L,
                                    this.serviceAccess.getApplicationContext().getString(R.string.service_err_no_such_keys_found_regenerate_keys)));
                    return;
                }
                RPCRequest request = new RPCRequest("getRegTokenNonce", getRegTokenNonceParams);
                // enqueue returns at once. The outcome reaches the stored listener later through
                // RegistrationTokenNonceCallback, which is given this manager and the same
                // targetId.
                this.serviceAccess.getServiceAPI().getRegTokenNonce(request)
                        .enqueue(new RegistrationTokenNonceCallback(this, request, this.serviceAccess, targetId));
                return;
            }
        }
        int i1 = callCounter + 23;
        lastCallCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Exposes the private serviceAccess to RegistrationTokenNonceCallback, which uses it for
     * listener lookup and error reporting.
     */
    static ServiceAccess getServiceAccess(RegistrationTokenManagerImpl registrationTokenManagerImpl) {
        int i = 2 % 2;
        int i1 = callCounter + 123;
        int i2 = i1 % 128;
        lastCallCounter = i2;
        int i3 = i1 % 2;
        ServiceAccess serviceAccess = registrationTokenManagerImpl.serviceAccess;
        if (i3 != 0) {
            int i4 = 31 / 0;
        }
        i2 += 29;
        callCounter = i2 % 128;
        int i4 = i2 % 2;
        return serviceAccess;
    }

    /**
     * Lets the callback build its errors with the same component and class ids as this manager.
     */
    static SmartIdErrorContext getErrorContext(RegistrationTokenManagerImpl registrationTokenManagerImpl) {
        int i = 2 % 2;
        int counter = lastCallCounter;
        int i1 = counter + 73;
        callCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdErrorContext errorContext = registrationTokenManagerImpl.errorContext;
        int i3 = counter + 79;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return errorContext;
    }
}
