/*
 * Prepares and queues the client-second-part submission for a key, holding keyLock throughout. It
 * needs the key itself and its stored encrypted key wrapper, which supplies the d1'' and n1
 * values. It also needs a fresh retransmit nonce. It then deletes the wrapper and queues the
 * request under keyStateId with the caller's extras and listener. Each failure posts its own
 * non-retriable error runnable, and those runnables read manager and keyStateId back from this
 * object.
 */
package ee.talrolor.smartid.tse;

import android.os.Bundle;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.ProtoKeyState;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;

class KeyStateManager$3 implements Runnable {
    final KeyStateManager manager;
    private String keyType;
    private Bundle extras;
    private String keyId;
    private String encryptedKeyId;
    private String transactionId;
    private SubmitClientSecondPartListener listener;
    final String keyStateId;

    KeyStateManager$3(KeyStateManager keyStateManager, String keyType, String keyId, String keyStateId, String encryptedKeyId, String transactionId, Bundle bundle, SubmitClientSecondPartListener submitClientSecondPartListener) {
        this.manager = keyStateManager;
        this.keyType = keyType;
        this.keyId = keyId;
        this.keyStateId = keyStateId;
        this.encryptedKeyId = encryptedKeyId;
        this.transactionId = transactionId;
        this.extras = bundle;
        this.listener = submitClientSecondPartListener;
    }

    @Override
    public void run() {
        synchronized (this.manager.keyLock) {
            // Only keyType is logged; key ids and transaction ids stay out of the log.
            this.manager.log.d(new StringBuilder("submitClientSecondPart - keyType: ").append(this.keyType).toString());
            // A missing key skips everything and falls through to the 1011 missing-key report at
            // the end.
            if (this.manager.keyManagerAccess.getKey(this.keyId) != null) {
                // The wrapper id is derived from encryptedKeyId by EncryptKeyWrapper.getId before
                // loading.
                EncryptKeyWrapper loadEncryptedKey = this.manager.keyManagerAccess.loadEncryptedKey(EncryptKeyWrapper.getId(this.encryptedKeyId));
                if (loadEncryptedKey == null) {
                    // No wrapper means no d1'' or n1 to send, so the submission stops here with
                    // the 1011 error.
                    this.manager.listenerAccess.notifyUI(new KeyStateManager$3$2(this));
                    return;
                }
                String generateRetransmitNonce;
                try {
                    // Any Throwable from nonce generation aborts the submission before the wrapper
                    // is touched, so the encrypted key stays stored.
                    generateRetransmitNonce = this.manager.generateRetransmitNonce();
                } catch (Throwable th) {
                    this.manager.listenerAccess.notifyUI(new KeyStateManager$3$3(this, th));
                    return;
                }
                // The key state id inside the request comes from a ResourceAccess lookup by keyId,
                // while the queue call below uses the keyStateId field supplied by the caller.
                ProtoKeyState forSubmitClientSecondPart = ProtoKeyState.forSubmitClientSecondPart(((ResourceAccess) KeyStateManager.resolve(new Object[]{this.manager},
                        1127958088, -1127958088, (int) System.currentTimeMillis())).getKeyStateIdByKeyId(this.keyId), this.keyId,
                        this.transactionId, this.keyType, generateRetransmitNonce, loadEncryptedKey.getD1PrimePrimeEncoded(), loadEncryptedKey.getN1());
                try {
                    // The wrapper is removed before queueing. If removal throws, nothing is
                    // queued; if queue throws afterwards, the wrapper has already been deleted.
                    this.manager.keyManagerAccess.removeEncryptedKey(loadEncryptedKey.getId());
                    // The listener field is used only here; the error runnables look the listener
                    // up by keyStateId instead.
                    this.manager.queue(this.keyStateId, forSubmitClientSecondPart, this.extras, this.listener);
                    return;
                } catch (StorageException e) {
                    this.manager.log.e("submitClientSecondPart", e);
                    this.manager.notifyUI(new KeyStateManager$3$4(this, e));
                    return;
                }
            }
            // Reached only when getKey returned null for keyId.
            this.manager.listenerAccess.notifyUI(new KeyStateManager$3$1(this));
        }
    }
}
