/*
 * Reports error code 1037 to the owning task's ValidateKeyCreationResponseListener, filling
 * err_unsupported_response_encoding_x with the server DH message encoding. That encoding is read
 * from owner.val$keyData when run executes, not when the runnable is created.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$2 implements Runnable {
	private KeyManager$13 owner;

	KeyManager$13$2(KeyManager$13 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		KeyManager.access$5200(owner.this$0)
				.notifyError(
						owner.val$requestId,
						KeyManager.access$5200(owner.this$0).getListener(owner.val$requestId, true,
								ValidateKeyCreationResponseListener.class),
						TSEError.from(
								KeyManager.access$7700(owner.this$0),
								1037L,
								KeyManager
										.access$4200(owner.this$0)
										.getApplicationContext()
										.getString(R.string.err_unsupported_response_encoding_x,
												owner.val$keyData.getServerDhMessageEncoding())));
	}
}
