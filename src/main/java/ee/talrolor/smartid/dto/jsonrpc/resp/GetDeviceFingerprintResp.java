/*
 * Response pairing a request id with a device fingerprint string, stored as given and returned
 * unchanged; toString appends the parent's text.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class GetDeviceFingerprintResp extends BaseResp {
    private static final long serialVersionUID = 1366839458228323689L;
    private final String deviceFingerprint;

    public GetDeviceFingerprintResp(String id, String deviceFingerprint) {
        super(id);
        this.deviceFingerprint = deviceFingerprint;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    @Override
    public String toString() {
        return "GetDeviceFingerprintResp{" +
                "deviceFingerprint='" + deviceFingerprint + '\'' +
                "} " + super.toString();
    }
}
