package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;

/**
 * Members of RegistrationTokenManagerImpl that its callers use.
 */
public interface RegistrationTokenManager {

    void getRegistrationToken(String targetId, String tokenGenerationType, String algorithm, KeyReference authKeyRef, KeyReference signKeyRef, GetRegistrationTokenListener listener);
}
