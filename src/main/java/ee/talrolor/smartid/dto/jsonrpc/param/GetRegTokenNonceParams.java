package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of getRegTokenNonce: the token algorithm and generation type, and the key material of
 * both keys that the token is to be bound to.
 */
public class GetRegTokenNonceParams extends RPCParams {

    private final String algorithm;
    private final String tokenGenerationType;
    private String clientAuthModulus;
    private String clientSignModulus;

    public GetRegTokenNonceParams(String algorithm, String tokenGenerationType) {
        this.algorithm = algorithm;
        this.tokenGenerationType = tokenGenerationType;
    }

    public void setClientAuthModulus(String clientAuthModulus) {
        this.clientAuthModulus = clientAuthModulus;
    }

    public void setClientSignModulus(String clientSignModulus) {
        this.clientSignModulus = clientSignModulus;
    }
}
