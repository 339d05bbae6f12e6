/*
 * First-stage listener for a local pending state check, built with a Tse client, a session id, the
 * pending key, key type and account state. When the first check succeeds, it starts a second
 * checkLocalPendingState on the same client and hands the first response to a new
 * LocalPendingStateManagerImpl$1$1, which finishes the flow. When it fails, it queues a Runnable
 * via the callback manager's notifyUI. That Runnable returns through the static bridge to
 * dispatchFailure, which maps the TseError and notifies the listener registered for the pending
 * key.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;

class LocalPendingStateManagerImpl$1 implements CheckLocalPendingStateListener {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    private Tse tseClient;
    /**
     * Stored from the constructor's token argument.
     */
    private String sessionId;
    final /* synthetic */ String val$pendingKey;
    final /* synthetic */ String val$keyType;
    final /* synthetic */ AccountState val$accountState;
    final /* synthetic */ LocalPendingStateManagerImpl this$0;

    LocalPendingStateManagerImpl$1(LocalPendingStateManagerImpl localPendingStateManagerImpl, Tse client, String token, String pendingKey, String keyType, AccountState accountState) {
        this.tseClient = client;
        this.sessionId = token;
        this.val$pendingKey = pendingKey;
        this.val$keyType = keyType;
        this.val$accountState = accountState;
        this.this$0 = localPendingStateManagerImpl;
    }

    private void dispatchFailure(String pendingKey, TseError error) {
        int i = 2 % 2;
        // Starting from counter 0, next is 39 and toggle becomes 39, and the inner next2 is also
        // 39. So when a listener is present, the if block is skipped and the call after it runs.
        // next3 is then 140 and counter becomes 12.
        int next = counter + 39;
        toggle = next % 128;
        int parity = next % 2;
        // If no listener is registered for pendingKey, the method returns without reporting.
        ee.talrolor.smartid.inter.CheckLocalPendingStateListener l = LocalPendingStateManagerImpl.getServiceAccess(this.this$0)
                .getListenerAccess().getListener(pendingKey, true, ee.talrolor.smartid.inter.CheckLocalPendingStateListener.class);
        if (l != null) {
            int next2 = counter + 39;
            toggle = next2 % 128;
            if (next2 % 2 == 0) {
                l.onCheckLocalPendingStateFailed(pendingKey,
                        LocalPendingStateManagerImpl.getServiceAccess(this.this$0).getMapperAccess().getTseErrorToServiceErrorMapper()
                        .map(error));
                throw null;
            }
            l.onCheckLocalPendingStateFailed(pendingKey,
                    LocalPendingStateManagerImpl.getServiceAccess(this.this$0).getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
            int next3 = toggle + 101;
            counter = next3 % 128;
            int parity3 = next3 % 2;
        }
    }

    @Override // ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
    public void onCheckLocalPendingStateFailed(String requestId, TseError error) {
        int i = 2 % 2;
        // Reports under val$pendingKey, not requestId; the work is deferred to notifyUI.
        LocalPendingStateManagerImpl.getServiceAccess(this.this$0).getCallbackManager()
                .notifyUI(new LocalPendingStateManagerImpl$1$$ExternalSyntheticLambda0(this, this.val$pendingKey, error));
        int next = counter + 11;
        toggle = next % 128;
        int parity = next % 2;
    }

    @Override // ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
    public void onCheckLocalPendingStateSuccess(String requestId, CheckLocalPendingStateResp response) {
        int i = 2 % 2;
        // The tag is the fixed prefix plus sessionId, so sessionId "abc" gives
        // "ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_abc". sessionId is
        // also sent as the second argument.
        this.tseClient.checkLocalPendingState("ee.talrolor.smartid.manager.impl.TAG_CHECK_RE_KEY_LOCAL_PENDING_STATE_" + this.sessionId, this.sessionId, new LocalPendingStateManagerImpl$1$1(this, response));
        int next = toggle + 103;
        counter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void $r8$lambda$SUYY4_Nstx7WPQqRXUPKd5FsuHo(LocalPendingStateManagerImpl$1 localPendingStateManagerImpl$1, String pendingKey, TseError error) {
        int i = 2 % 2;
        // With toggle at its initial 1, next is 94 and parity is 0, so the first if after
        // dispatchFailure is skipped.
        int next = toggle + 93;
        counter = next % 128;
        int parity = next % 2;
        localPendingStateManagerImpl$1.dispatchFailure(pendingKey, error);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next2 = toggle + 23;
        counter = next2 % 128;
        if (next2 % 2 != 0) {
            int i4 = 53 / 0;
        }
    }
}
