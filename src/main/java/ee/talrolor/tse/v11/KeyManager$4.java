package ee.talrolor.tse.v11;

import android.os.Handler;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener;
import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;

/** Stores a key encrypted with its PIN (with its remove alarm) and tells the encrypt-key listener. */
class KeyManager$4 implements Runnable {
    private final KeyManager manager;
    private final EncryptKeyWrapper wrapper;
    private final String keyReference;
    private final KTKPublicKey ktkPublicKey;
    private final Handler handler;
    private final String tag;

    KeyManager$4(KeyManager manager, EncryptKeyWrapper wrapper, String keyReference, KTKPublicKey ktkPublicKey,
            Handler handler, String tag) {
        this.manager = manager;
        this.wrapper = wrapper;
        this.keyReference = keyReference;
        this.ktkPublicKey = ktkPublicKey;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            KeyManager.addEncryptedKey(manager, wrapper);
        } catch (StorageException e) {
            manager.log.e("encryptKey", e);
            handler.post(() -> {
                ListenerAccess access = manager.listenerAccess;
                access.notifyError(tag, access.getListener(tag, true, EncryptKeyListener.class), manager.errorFactory.from(e));
            });
            return;
        }
        manager.log.d("encryptKey - stored the key " + keyReference + " for KTK " + ktkPublicKey.getKeyId());
        handler.post(() -> {
            EncryptKeyListener listener = manager.listenerAccess.getListener(tag, true, EncryptKeyListener.class);
            if (listener != null) {
                listener.onEncryptKeySuccess(tag, new EncryptKeyResp(tag, keyReference));
            }
        });
    }
}
