/*
 * Second-stage listener for a local pending state check: it holds the response of the first check
 * and the enclosing listener, and reacts to the second check's outcome. On success it passes the
 * pending key, key type, account state, the stored first response and the new response to the
 * manager's access$7600. On failure it queues a Runnable through the callback manager's notifyUI.
 * That Runnable comes back through the static bridge into dispatchFailure, which maps the TseError
 * and reports it to the registered service-level listener. The static toggle and counter are
 * shared by all instances.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;

class LocalPendingStateManagerImpl$1$1 implements CheckLocalPendingStateListener {
    // Obfuscation counters that drive the branch parity below.
    private static int toggle = 1;
    private static int counter;
    /**
     * Result of the first check, kept here so it can be passed on together with the second check's
     * response.
     */
    private CheckLocalPendingStateResp response;
    private LocalPendingStateManagerImpl$1 this$1;

    LocalPendingStateManagerImpl$1$1(LocalPendingStateManagerImpl$1 localPendingStateManagerImpl$1, CheckLocalPendingStateResp response) {
        this.this$1 = localPendingStateManagerImpl$1;
        this.response = response;
    }

    private void dispatchFailure(String pendingKey, TseError error) {
        int i = 2 % 2;
        // Looks up the listener registered for pendingKey as the smartid-level
        // CheckLocalPendingStateListener, not the tse-level interface this class implements; when
        // the lookup gives null, nothing is reported.
        ee.talrolor.smartid.inter.CheckLocalPendingStateListener l = LocalPendingStateManagerImpl.getServiceAccess(this.this$1.this$0)
                .getListenerAccess().getListener(pendingKey, true, ee.talrolor.smartid.inter.CheckLocalPendingStateListener.class);
        if (l != null) {
            int next = toggle + 115;
            counter = next % 128;
            if (next % 2 != 0) {
                l.onCheckLocalPendingStateFailed(pendingKey,
                        LocalPendingStateManagerImpl.getServiceAccess(this.this$1.this$0).getMapperAccess()
                        .getTseErrorToServiceErrorMapper().map(error));
                int i2 = 83 / 0;
            } else {
                l.onCheckLocalPendingStateFailed(pendingKey,
                        LocalPendingStateManagerImpl.getServiceAccess(this.this$1.this$0).getMapperAccess()
                        .getTseErrorToServiceErrorMapper().map(error));
            }
        }
        int next = toggle + 47;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override // ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
    public void onCheckLocalPendingStateFailed(String requestId, TseError error) {
        int i = 2 % 2;
        // The report uses the enclosing listener's val$pendingKey, not requestId, and runs later
        // via notifyUI rather than inside this call.
        LocalPendingStateManagerImpl.getServiceAccess(this.this$1.this$0).getCallbackManager()
                .notifyUI(new LocalPendingStateManagerImpl$1$1$$ExternalSyntheticLambda0(this, this.this$1.val$pendingKey, error));
        int next = toggle + 103;
        counter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener
    public void onCheckLocalPendingStateSuccess(String requestId, CheckLocalPendingStateResp serverResponse) {
        int i = 2 % 2;
        int next = toggle + 103;
        counter = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl$1 outer = this.this$1;
        // The stored first response comes before the server response in the argument list.
        LocalPendingStateManagerImpl.access$7600(outer.this$0, outer.val$pendingKey, outer.val$keyType, outer.val$accountState, this.response, serverResponse);
        int next2 = counter + 119;
        toggle = next2 % 128;
        int parity2 = next2 % 2;
    }

    public static void $r8$lambda$3D9Slb0cXjVrZHCwVOBxH5UlqLE(LocalPendingStateManagerImpl$1$1 localPendingStateManagerImpl$1$1, String pendingKey, TseError error) {
        int i = 2 % 2;
        int next = counter + 73;
        toggle = next % 128;
        int parity = next % 2;
        localPendingStateManagerImpl$1$1.dispatchFailure(pendingKey, error);
        if (parity == 0) {
            throw null;
        }
        int next2 = counter + 111;
        toggle = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
