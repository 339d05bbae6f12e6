/*
 * Delivers an attestation result to the listener registered under a tag, and is the Runnable the
 * manager passes to the callback manager's notifyUI. When no listener is found, the run ends
 * without doing anything. A successful attestation is wrapped in a response object. Any other
 * result becomes an error that carries the attestation's own error code, a localized failure text
 * and a bundle holding the attestation itself.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.os.Bundle;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetSafetyNetAttestationResp;
import ee.talrolor.smartid.inter.GetSafetyNetAttestationListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;

class SafetyNetManagerImpl$2 implements Runnable {
	private String tag;
	private SafetyNetAttestation attestation;
	private SafetyNetManagerImpl manager;

	SafetyNetManagerImpl$2(SafetyNetManagerImpl manager, String tag, SafetyNetAttestation attestation) {
		this.manager = manager;
		this.tag = tag;
		this.attestation = attestation;
	}

	@Override
	public void run() {
		// load listener to validate
		final ListenerAccess listenerAccess = manager.serviceAccess.getListenerAccess();
		// The listener is looked up again by the tag it was stored under in
		// getSafetyNetAttestation; a null result means nothing is delivered.
		final GetSafetyNetAttestationListener listener = listenerAccess.getListener(tag, true, GetSafetyNetAttestationListener.class);
		if (listener == null)
			return;

		// evaluate and proceed
		if (attestation.isSuccess()) {
			final GetSafetyNetAttestationResp resp = new GetSafetyNetAttestationResp(tag, attestation);
			listener.onGetSafetyNetAttestationSuccess(tag, resp);
		} else {
			final Bundle extras = new Bundle();
			// The whole attestation travels with the error under this extra key, so the receiver
			// can read the JWS and payload of a failed check.
			extras.putParcelable("ee.talrolor.smartid.EXTRA_SAFETY_NET_ATTESTATION", attestation);

			final ServiceAccess sac = manager.serviceAccess;
			final long errorCode = attestation.getErrorCode();
			final Context applicationContext = manager.serviceAccess.getApplicationContext();
			final int string = R.string.text_safetynet_attestation_get_data_failed;
			// Unlike the invalid-nonce error built by the worker, this call also takes a null
			// argument and the extras bundle, and uses getSafetyNetErrorTag rather than the
			// alternate tag.
			final SmartIdError error = SmartIdError.from(sac, errorCode, applicationContext.getString(string), null,
					extras, SafetyNetManagerImpl.getPlatformFlag(), SafetyNetManagerImpl.getSafetyNetErrorTag());
			listener.onGetSafetyNetAttestationFailed(tag, error);
		}
	}
}
