/*
 * Stores an encrypted key and reports the outcome. run passes the wrapper to access$7200 and the
 * key name to access$7300, then logs the public key's Secure Zone and key ids. It then posts a
 * success or failure callback for requestId to the EncryptKeyListener through the given Handler.
 * An exception from any of those steps, including the log call, is logged and reported as a
 * failure.
 */
package ee.talrolor.smartid.tse;

import android.os.Handler;

import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.EncryptKeyResp;
import ee.talrolor.smartid.tse.inter.EncryptKeyListener;

class KeyManager$10 implements Runnable {
	final KeyManager manager;
	private EncryptKeyWrapper wrapper;
	final String keyName;
	private KTKPublicKey publicKey;
	private Handler handler;
	final String requestId;

	KeyManager$10(KeyManager manager, EncryptKeyWrapper wrapper, String keyName, KTKPublicKey publicKey,
			Handler handler, String requestId) {
		this.manager = manager;
		this.wrapper = wrapper;
		this.keyName = keyName;
		this.publicKey = publicKey;
		this.handler = handler;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		try {
			KeyManager.access$7200(manager, wrapper);
			KeyManager.access$7300(manager, keyName);
			KeyManager.access$7600(manager).d(
					new StringBuilder()
							.append("encryptKeyInternal - stored the key for Secure Zone szId: ")
							.append(publicKey.getSzId()).append(", keyId: ").append(publicKey.getKeyId())
							.toString());
			// Reached only when both storage calls and the debug log complete without throwing.
			notifyEncryptKeyResult(true, null);
		} catch (Exception exc) {
			KeyManager.access$7600(manager).e("encryptKey", exc);
			notifyEncryptKeyResult(false, exc);
		}
	}

	private void notifyEncryptKeyResult(final boolean success, final Exception exc) {
		// The lookup and callback run on the Handler's thread, not the thread executing run; if no
		// listener is registered, the result is dropped.
		handler.post(new Runnable() {

			@Override
			public void run() {
				EncryptKeyListener listener = KeyManager.access$5200(manager).getListener(requestId,
						true, EncryptKeyListener.class);
				if (listener != null) {
					if (success) {
						listener.onEncryptKeySuccess(requestId, new EncryptKeyResp(requestId, keyName));
					} else {
						listener.onEncryptKeyFailed(
								requestId,
								TSEError.from(KeyManager.access$4200(manager).getApplicationContext(),
										KeyManager.access$7700(manager), exc));
					}
				}
			}
		});
	}
}
