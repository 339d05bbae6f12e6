package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

/**
 * Delivers the validated response. If no listener is registered for owner.val$requestId, the response
 * is dropped without error.
 */
class KeyManager$13$10 implements Runnable {
	private ValidateKeyCreationResp resp;
	private KeyManager$13 owner;

	KeyManager$13$10(KeyManager$13 owner, ValidateKeyCreationResp resp) {
		this.owner = owner;
		this.resp = resp;
	}

	@Override
	public void run() {
		ValidateKeyCreationResponseListener listener = KeyManager.access$5200(owner.this$0)
				.getListener(owner.val$requestId, true, ValidateKeyCreationResponseListener.class);
		if (listener != null) {
			listener.onValidateKeyCreationResponseSuccess(owner.val$requestId, resp);
		}
	}
}
