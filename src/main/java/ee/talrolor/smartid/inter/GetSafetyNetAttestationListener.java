/*
 * Callback for a SafetyNet attestation request, reporting either the response or an error together
 * with the tag that identifies the request.
 */
package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetSafetyNetAttestationResp;

public interface GetSafetyNetAttestationListener extends ServiceListener {
    void onGetSafetyNetAttestationSuccess(String tag, GetSafetyNetAttestationResp resp);

    void onGetSafetyNetAttestationFailed(String tag, SmartIdError error);
}
