/*
 * Retries the pending operation of a key whose stored KeyState is active for signing or for
 * submitting the client second part. Holding keyLock, it loads the state by keyId and checks that
 * any supplied listener fits every active operation. If so, it queues a retry ProtoKeyState tagged
 * with an "external" split-key trigger. A missing state, a wrong listener type and an exception
 * each post their own error runnable through notifyUI.
 */
package ee.talrolor.smartid.tse;

import android.os.Bundle;
import android.text.TextUtils;

import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.ProtoKeyState;
import ee.talrolor.smartid.tse.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;
import ee.talrolor.smartid.tse.inter.TSEListener;
import ee.talrolor.smartid.tse.util.Util;

class KeyStateManager$16 implements Runnable {
    final KeyStateManager manager;
    private String keyId;
    final TSEListener listener;
    final String keyType;

    KeyStateManager$16(KeyStateManager keyStateManager, String keyId, TSEListener tseListener, String keyType) {
        this.manager = keyStateManager;
        this.keyId = keyId;
        this.listener = tseListener;
        this.keyType = keyType;
    }

    @Override
    public void run() {
        synchronized (this.manager.keyLock) {
            try {
                KeyState keyState;
                // A null or empty keyId skips the lookup and is then handled exactly like a key
                // with no stored state.
                if (!TextUtils.isEmpty(this.keyId)) {
                    keyState = this.manager.keyManagerAccess.getKeyStateByKeyId(this.keyId);
                } else {
                    keyState = null;
                }
                // Example: a stored state with both active flags false goes this way and produces
                // error code 1030, the same as no state at all.
                if (keyState == null
                        || !keyState.isActiveSign() && !keyState.isActiveSubmitClientSecondPart()) {
                    this.manager.log.d("retryLocalPendingState: didn't find an active state to retry for keyId " + this.keyId);
                    this.manager.notifyUI(new KeyStateManager$16$1(this));
                    return;
                }
                // A null listener always retries. Otherwise each active flag demands its listener
                // type. Example: isActiveSign true, listener only a
                // SubmitClientSecondPartListener, so the first clause is false and control falls
                // to the 1031 error. If both flags are set, the listener must implement both
                // interfaces.
                if (this.listener == null || (!keyState.isActiveSign() || this.listener instanceof ConfirmTransactionListener)
                        && (!keyState.isActiveSubmitClientSecondPart()
                        || this.listener instanceof SubmitClientSecondPartListener)) {
                    this.manager.log.d("retryLocalPendingState: retrying " + this.keyId);
                    // The retry is queued under keyType, built by ProtoKeyState.retryFrom from the
                    // stored state, with a fresh Bundle whose trigger extra marks it as external.
                    this.manager.queue(this.keyType, ProtoKeyState.retryFrom(keyState), Util.addXSplitKeyTriggerExtra(new Bundle(), "external"), this.listener);
                    return;
                }
                // Reached only with a non-null listener that lacks the interface an active flag
                // requires.
                this.manager.notifyUI(new KeyStateManager$16$2(this));
            } catch (Throwable th) {
                // Catches everything thrown above, including failures from queue, so the caller's
                // listener still gets an error callback.
                this.manager.log.e("retryLocalPendingState", th);
                this.manager.notifyUI(new KeyStateManager$16$3(this, th));
            }
        }
    }
}
