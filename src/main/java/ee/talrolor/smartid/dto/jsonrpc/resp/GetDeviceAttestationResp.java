/*
 * Response pairing a request id with a DeviceAttestation object, which is stored as given and
 * exposed unchanged by its getter.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation;

public class GetDeviceAttestationResp extends BaseResp {
    private static final long serialVersionUID = 6454990003658482693L;
    private final DeviceAttestation attestation;

    public GetDeviceAttestationResp(String id, DeviceAttestation attestation) {
        super(id);
        this.attestation = attestation;
    }

    public DeviceAttestation getAttestation() {
        return attestation;
    }

    @Override
    public String toString() {
        // The attestation is printed through its own toString and wrapped in single quotes,
        // followed by the parent's text.
        return "GetDeviceAttestationResp{" +
                "attestation='" + attestation + '\'' +
                "} " + super.toString();
    }
}
