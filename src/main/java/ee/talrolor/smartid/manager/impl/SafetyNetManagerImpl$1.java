/*
 * Runs one attestation request off the caller's thread for a given manager, tag and nonce. It
 * starts from a failure result with code 50007 and replaces it only when the nonce passes the
 * validator's empty check and the manager's attest-and-validate step returns. In every case it
 * then hands the result to the manager's listener callback and releases the service wake lock that
 * was acquired before the thread started.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.inter.GetSafetyNetAttestationListener;

class SafetyNetManagerImpl$1 implements Runnable {
	private SafetyNetManagerImpl manager;
	private byte[] nonce;
	private String tag;

	SafetyNetManagerImpl$1(SafetyNetManagerImpl manager, String tag, byte[] nonce) {
		this.manager = manager;
		this.tag = tag;
		this.nonce = nonce;
	}

	@Override
	public void run() {
		// setup default result
		SafetyNetAttestation attestation = SafetyNetAttestation
				.create(null, null, false, 50007L);

		try {
			this.manager.log.d("startSafetyNetCheckSync called - tag: " + tag);

			final ee.talrolor.smartid.manager.inter.ValueValidator vv = this.manager.serviceAccess.getValueValidator();
			final ee.talrolor.smartid.inter.ServiceAccess sac = this.manager.serviceAccess;
			final android.content.Context applicationContext = sac.getApplicationContext();
			final int message_recourse_id1 = ee.talrolor.smartid.R.string.err_invalid_nonce_value;

			// validate nonce value
			if (!vv.notifyIfEmpty(tag, GetSafetyNetAttestationListener.class,
					ee.talrolor.smartid.dto.SmartIdError.from(sac,
							50013L,
							applicationContext.getString(message_recourse_id1),
							SafetyNetManagerImpl.getPlatformFlag(), SafetyNetManagerImpl.getSafetyNetErrorTagAlt()),
					nonce)) {
				// Reached only when notifyIfEmpty returns false; the API key from the properties
				// manager is passed along unchanged.
				final String apiKey = this.manager.serviceAccess.getPropertiesManager().getPropSafetyNetAPIKey();
				attestation = this.manager.attestAndValidateLocally(apiKey, nonce,
						this.manager.serviceAccess.getClockAccess());
				this.manager.log.d("startSafetyNetCheckSync finished - tag: " + tag);
			}
		} catch (final Throwable e) {
			// Any Throwable, Errors included, is only logged, so the finally block still delivers
			// the preset result and frees the wake lock.
			this.manager.log.e("startSafetyNetCheckSync", e);
		} finally {
			// notify listener
			this.manager.handleListenerCallback(tag, attestation);
			// release wake lock
			this.manager.serviceAccess.releaseWakeLockForService();
		}
	}
}
