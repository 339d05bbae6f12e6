/*
 * Receives callbacks from a key generation worker and forwards each one to the
 * GenerateKeysListener registered for the request, posting every listener call through notifyUI of
 * the object returned by access$5200. On success, the worker's public keys and the stored
 * targetKeyCount first go through access$7900. The PRNG test results are then recorded via
 * access$5100, a delayed task built from the resulting list is scheduled on the main looper, and
 * success is reported with the elapsed nanoseconds. Failures become a TSEError built from the
 * application context and the clock given at construction.
 */
package ee.talrolor.smartid.tse;

import android.os.Handler;
import android.os.Looper;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateKeysResp;
import ee.talrolor.smartid.tse.inter.GenerateKeysListener;
import ee.talrolor.smartid.tse.inter.WallClock;

import java.util.ArrayList;

class KeyManager$1 implements KeyGenerationManager.KeyGenerationWorkerListener {
	final KeyManager manager;
	/**
	 * Set once at construction and read only in onGenerateKeysSuccess; the progress callback's
	 * parameter of the same name shadows it.
	 */
	private int targetKeyCount;
	final WallClock clock;

	KeyManager$1(KeyManager manager, int targetKeyCount, WallClock clock) {
		this.manager = manager;
		this.targetKeyCount = targetKeyCount;
		this.clock = clock;
	}

	@Override
	public void onGenerateKeysProgress(final String requestId, final int existingKeyCount,
			final int targetKeyCount) {

		// The listener is looked up inside the runnable, so the lookup happens when notifyUI runs
		// it, not on the worker's call. It passes false as getListener's second argument, while
		// the success and failure paths pass true.
		KeyManager.access$5200(manager).notifyUI(new Runnable() {

			@Override
			public void run() {
				GenerateKeysListener listener = KeyManager.access$5200(manager).getListener(
						requestId, false, GenerateKeysListener.class);
				if (listener != null) {
					listener.onGenerateKeysProgress(requestId, existingKeyCount, targetKeyCount);
				}
			}
		});
	}

	@Override
	public void onGenerateKeysSuccess(final String requestId, final ArrayList<String[]> publicKeys,
			final long nanoSeconds, final TestResult[] prngTestResults) {

		// Computed once, before the PRNG step, so the delayed task and the success response both
		// receive this same list object.
		final ArrayList newPublicKeys = KeyManager.access$7900(manager, publicKeys,
				targetKeyCount);

		try {
			KeyManager.access$5100(manager, prngTestResults);

			KeyManager.access$5200(manager).notifyUI(new Runnable() {

				@Override
				public void run() {
					GenerateKeysListener listener = KeyManager.access$5200(manager).getListener(
							requestId, false, GenerateKeysListener.class);
					if (listener != null) {
						listener.onGenerateKeysPRNGTestUpdate(requestId, prngTestResults);
					}
				}
			});
		} catch (StorageException exc) {
			// A StorageException while recording PRNG results is only logged: the PRNG update is
			// then not sent, but the delayed task and the success notification still follow.
			KeyManager.access$7600(manager).e("generateKeys", exc);
		}

		// Schedule the returned task on the main looper
		Handler handler = new Handler(Looper.getMainLooper());
		// The Handler is bound to the main looper, so the task from access$6900 runs on the main
		// thread 600,000 ms later, whichever thread calls this method.
		handler.postDelayed(KeyManager.access$6900(manager, newPublicKeys), /*ten minutes*/
				1000 * 60 * 10);

		KeyManager.access$5200(manager).notifyUI(new Runnable() {

			@Override
			public void run() {
				GenerateKeysListener listener = KeyManager.access$5200(manager).getListener(
						requestId, true, GenerateKeysListener.class);
				if (listener != null) {
					listener.onGenerateKeysSuccess(requestId,
							new GenerateKeysResp(requestId, newPublicKeys, nanoSeconds));
				}
			}
		});
	}

	@Override
	public void onGenerateKeysFailed(final String requestId, final Exception errorCause) {
		KeyManager.access$5200(manager).notifyUI(new Runnable() {

			@Override
			public void run() {
				// The listener found with true is handed to notifyError without a null check,
				// unlike the success path, which skips a missing listener itself.
				KeyManager.access$5200(manager).notifyError(
						requestId,
						KeyManager.access$5200(manager).getListener(requestId, true,
								GenerateKeysListener.class),
						TSEError.from(KeyManager.access$4200(manager).getApplicationContext(),
								clock, errorCause));
			}
		});
	}
}
