/*
 * Reports error code 1018 with the err_failed_to_decrypt_server_response string for the owning
 * task's val$requestId. The ValidateKeyCreationResponseListener lookup result is passed to
 * notifyError even when it is null.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$1 implements Runnable {
	private KeyManager$13 owner;

	KeyManager$13$1(KeyManager$13 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		KeyManager.access$5200(owner.this$0).notifyError(
				owner.val$requestId,
				KeyManager.access$5200(owner.this$0).getListener(owner.val$requestId, true,
						ValidateKeyCreationResponseListener.class),
				TSEError.from(KeyManager.access$7700(owner.this$0),
						1018L,
						KeyManager
								.access$4200(owner.this$0)
								.getApplicationContext()
								.getString(R.string.err_failed_to_decrypt_server_response)));
	}
}
