/*
 * A JSON-RPC response carrying the request id and a SafetyNet attestation object.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

public class GetSafetyNetAttestationResp extends BaseResp {
  private static final long serialVersionUID = 6454990003658482693L;
  private final SafetyNetAttestation attestation;

  public GetSafetyNetAttestationResp(final String requestId, final SafetyNetAttestation attestation) {
    super(requestId);
    this.attestation = attestation;
  }

  public SafetyNetAttestation getAttestation() {
    return this.attestation;
  }

  /**
   * Prints "GetSafetyNetAttestationResp{attestation='...'} " using the attestation's own toString,
   * followed by the base response's text.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("GetSafetyNetAttestationResp").append('{');
    sb.append("attestation='").append(this.attestation).append('\'');
    sb.append('}').append(' ');
    sb.append(super.toString());

    return sb.toString();
  }
}
