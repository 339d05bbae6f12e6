package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.ValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;

/**
 * Members of TSEListenerToServiceListenerMapperImpl that its callers use.
 */
public interface TSEListenerToServiceListenerMapper {

    ConfirmTransactionListener map(ee.talrolor.smartid.inter.ConfirmTransactionListener confirmTransactionListener, String accountUUID);

    GenerateKeysListener map(ee.talrolor.smartid.inter.GenerateKeysListener generateKeysListener, String tag);

    InterfaceValidatePinListener map(ValidatePinListener validatePinListener);

    ReKeyListener map(ee.talrolor.smartid.inter.ReKeyListener reKeyListener);
}
