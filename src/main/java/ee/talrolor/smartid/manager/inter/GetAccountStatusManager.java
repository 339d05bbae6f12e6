package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.GetAccountStatusListener;

/**
 * Members of GetAccountStatusManagerImpl that its callers use.
 */
public interface GetAccountStatusManager {

    void getAccountStatus(String listenerKey, String accountIdentifier, GetAccountStatusListener getAccountStatusListener);
}
