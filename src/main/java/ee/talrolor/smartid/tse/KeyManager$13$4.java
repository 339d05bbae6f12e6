package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

/**
 * Uses the same code 1011 and message as KeyManager$12 does when no stored encrypted key exists.
 */
class KeyManager$13$4 implements Runnable {
	private KeyManager$13 owner;

	KeyManager$13$4(KeyManager$13 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		KeyManager.access$5200(owner.manager).notifyError(
				owner.requestId,
				KeyManager.access$5200(owner.manager).getListener(owner.requestId, true,
						ValidateKeyCreationResponseListener.class),
				TSEError.from(KeyManager.access$7700(owner.manager),
						1011L,
						KeyManager
								.access$4200(owner.manager)
								.getApplicationContext()
								.getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
	}
}
