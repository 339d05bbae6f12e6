/*
 * Reports error code 1011 with the err_no_such_keys_found_regenerate_keys_2 string to the owning
 * task's ValidateKeyCreationResponseListener. This matches the code and message that KeyManager$12
 * uses when its stored key cannot be loaded.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$4 implements Runnable {
	private KeyManager$13 owner;

	KeyManager$13$4(KeyManager$13 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		KeyManager.access$5200(owner.this$0).notifyError(
				owner.val$requestId,
				KeyManager.access$5200(owner.this$0).getListener(owner.val$requestId, true,
						ValidateKeyCreationResponseListener.class),
				TSEError.from(KeyManager.access$7700(owner.this$0),
						1011L,
						KeyManager
								.access$4200(owner.this$0)
								.getApplicationContext()
								.getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
	}
}
