package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceListener;

/**
 * Members of LocalPendingStateManagerImpl that its callers use.
 */
public interface LocalPendingStateManager {

    void checkLocalPendingStateForAccountRegistration(String tag, String authKeyReference, String signKeyReference, CheckLocalPendingStateListener listener);

    void checkLocalPendingStateForReKey(String tag, String accountUuid, CheckLocalPendingStateListener listener);

    void checkLocalPendingStateForKey(String tag, String accountUuid, String keyType, CheckLocalPendingStateListener listener);

    void retryLocalPendingState(String tag, String pendingStateKey, ServiceListener listener);

    void retryLocalPendingStateForConfirmTransaction(String tag, String pendingStateKey, ConfirmTransactionListener listener);

    void retryLocalPendingStateForRegistration(String tag, String pendingStateKey, AddAccountListener listener);

    void retryLocalPendingStateForReKey(String tag, String pendingStateKey, ReKeyListener listener);
}
