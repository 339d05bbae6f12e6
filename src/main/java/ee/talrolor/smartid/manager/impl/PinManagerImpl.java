package ee.talrolor.smartid.manager.impl;

import android.os.Bundle;

import java.util.Collections;

import ee.talrolor.smartid.dto.PinValidationInput;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetKeyPinLengthResp;
import ee.talrolor.smartid.inter.GetKeyPinLengthListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.ValidatePinListener;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.tse.v11.inter.Tse;

/**
 * PIN length and PIN validation, asked of the TSE that holds the key.
 */
public class PinManagerImpl implements PinManager {

    private final ServiceAccess serviceAccess;
    private final SmartIdErrorContext errorContext;

    public PinManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.SPLIT_KEY_SERVICE);
    }

    /**
     * The service passes the request tag, the account UUID and the key type (AUTHENTICATION or
     * SIGNATURE) here; the answer goes to the listener on the UI thread.
     */
    @Override
    public void getKeyPinLength(final String requestId, final String accountUUID, final String keyType, final Bundle extras,
            final GetKeyPinLengthListener listener) {
        final GetKeyPinLengthResp resp;
        try {
            Tse tse = serviceAccess.getTseVersionFinder().getByAccountUuidAndKeyType(accountUUID, keyType);
            int keyPinLength = tse.getKeyPinLength(serviceAccess.getKeyId(accountUUID, keyType));
            resp = new GetKeyPinLengthResp(requestId, accountUUID, keyType, keyPinLength, extras);
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, listener, SmartIdError.from(errorContext, e));
            return;
        }
        serviceAccess.getCallbackManager().notifyUI(() -> listener.onGetKeyPinLengthSuccess(requestId, resp));
    }

    /**
     * The TSE named by the input's TSE tag checks the PIN; its result reaches the listener through
     * the TSE-to-service listener mapper.
     */
    @Override
    public void validatePin(String requestId, PinValidationInput pinData, ValidatePinListener listener) {
        serviceAccess.getListenerAccess().setListener(requestId, listener);
        try {
            Tse tse = serviceAccess.getTseVersionFinder().getByTag(pinData.getTseTag());
            tse.validatePins(requestId,
                    Collections.singletonList(serviceAccess.getPinValidationInputMapper().toInterface(pinData)),
                    serviceAccess.getListenerAccess().getTSEListenerToServiceListenerMapper().map(listener));
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, listener, SmartIdError.from(errorContext, e));
        }
    }
}
