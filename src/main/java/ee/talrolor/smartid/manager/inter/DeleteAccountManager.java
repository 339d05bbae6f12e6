package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.DeleteAccountListener;

/**
 * Members of DeleteAccountManagerImpl that its callers use.
 */
public interface DeleteAccountManager {

    void deleteAccount(String tag, String accountUUID, String activeDeviceToken, String message, boolean deleteLocallyOnFailure, DeleteAccountListener listener);
}
