/*
 * Response that hands a SecureRandom instance to the caller together with the request id.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import java.security.SecureRandom;

public class GetSecureRandomResp extends BaseResp {
    private static final long serialVersionUID = -6559043743816914147L;
    /**
     * The same generator object is shared with whoever reads it through the getter, so it is not a
     * copy.
     */
    private final SecureRandom secureRandom;

    public GetSecureRandomResp(String id, SecureRandom secureRandom) {
        super(id);
        this.secureRandom = secureRandom;
    }

    public SecureRandom getSecureRandom() {
        return secureRandom;
    }

    @Override
    public String toString() {
        return "GetSecureRandomResp{" +
                "secureRandom=" + secureRandom +
                "} " + super.toString();
    }
}
