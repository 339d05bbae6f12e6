package ee.talrolor.smartid.manager.inter;

import android.os.Bundle;

import ee.talrolor.smartid.dto.PinValidationInput;
import ee.talrolor.smartid.inter.GetKeyPinLengthListener;
import ee.talrolor.smartid.inter.ValidatePinListener;

/**
 * The PIN jobs of the service: a key's PIN length and the PIN rules.
 */
public interface PinManager {

    void getKeyPinLength(String accountUUIDForUI, String keyReference, String keyCreationTime, Bundle extensionsBundle,
            GetKeyPinLengthListener listener);

    void validatePin(String requestId, PinValidationInput pinData, ValidatePinListener listener);
}
