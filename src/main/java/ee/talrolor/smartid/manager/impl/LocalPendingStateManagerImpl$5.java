/*
 * Chains two local pending state checks and then retries a re-key. It listens to a first check;
 * when that succeeds it starts a second check on tse for pendingKey, and only when both succeed
 * does it pass both responses to the re-key manager. A failure at either step is posted through
 * the callback manager's notifyUI and reported as a mapped service error to the ReKeyListener
 * stored under keyType. All shared state is the set of values captured in the constructor.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;

class LocalPendingStateManagerImpl$5 implements CheckLocalPendingStateListener
{
    /**
     * Captured once and read by both this listener and the nested one: tse and pendingKey drive
     * the second check, while altKey1 and altTse1 travel with the first response.
     */
    final Tse tse;
    final String pendingKey;
    final AccountState accountState;
    final String keyType;
    final String altKey1;
    final Tse altTse1;
    final LocalPendingStateManagerImpl localPendingStateManager;

    LocalPendingStateManagerImpl$5(LocalPendingStateManagerImpl localPendingStateManager, Tse tse, String pendingKey, AccountState accountState, String keyType, String altKey1, Tse altTse1)
    {
        this.tse = tse;
        this.pendingKey = pendingKey;
        this.accountState = accountState;
        this.keyType = keyType;
        this.altKey1 = altKey1;
        this.altTse1 = altTse1;
        this.localPendingStateManager = localPendingStateManager;
    }

    @Override
    public void onCheckLocalPendingStateFailed(String tag, final TseError tseError)
    {
        // The error is not reported in this callback; it is wrapped in a Runnable handed to
        // notifyUI, which then calls reportError.
        LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getCallbackManager().notifyUI(new Runnable()
        {
            @Override
            public void run()
            {
                reportError(keyType, tseError);
            }
        });

    }

    /**
     * Shared by both failure paths: the mapper turns the TseError into a service error, which
     * notifyError receives along with the ReKeyListener looked up under keyType.
     */
    void reportError(String keyType, TseError tseError)
    {
        LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getCallbackManager().notifyError(keyType,
                LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getListenerAccess().getListener(keyType,
                        true, ReKeyListener.class),
                LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getMapperAccess().getTseErrorToServiceErrorMapper().map(tseError));
    }

    @Override
    public void onCheckLocalPendingStateSuccess(String tag, final CheckLocalPendingStateResp response)
    {
        // check the local pending state of the second key before retrying the re-key
        String checkTag = "ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + pendingKey;
        // The tag ends in pendingKey, so this check is tagged by key; its outcome arrives in the
        // nested listener below.
        tse.checkLocalPendingState(checkTag, pendingKey, new CheckLocalPendingStateListener()
        {
            @Override
            public void onCheckLocalPendingStateFailed(String mTag, final TseError tseError)
            {
                LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getCallbackManager().notifyUI(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        reportError(keyType, tseError);
                    }
                });
            }

            @Override
            public void onCheckLocalPendingStateSuccess(String mTag, final CheckLocalPendingStateResp latestResponse)
            {
                // Each response is paired with the key and Tse it belongs to: the first response
                // with altKey1 and altTse1, and latestResponse with pendingKey and tse, each with
                // a retry tag ending in its key.
                LocalPendingStateManagerImpl.getServiceAccess(localPendingStateManager).getRekeyManager().retryLocalPendingStateForReKey(
                        accountState,
                        keyType,
                        "ee.talrolor.smartid.manager.impl.TAG_RETRY_RE_KEY_LOCAL_PENDING_STATE_X" + altKey1,
                        altTse1,
                        response,
                        "ee.talrolor.smartid.manager.impl.TAG_RETRY_RE_KEY_LOCAL_PENDING_STATE_X" + pendingKey,
                        tse,
                        latestResponse);
            }
        });
    }
};
