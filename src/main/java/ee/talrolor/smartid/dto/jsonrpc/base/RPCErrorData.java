package ee.talrolor.smartid.dto.jsonrpc.base;

import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;

import java.io.Serializable;

/** The data of a backend error: the status of the key it concerns. */
public class RPCErrorData implements Serializable {
    private ServiceAccountKeyStatus keyInfo;

    public ServiceAccountKeyStatus getKeyStatusInfo() {
        return keyInfo;
    }
}
