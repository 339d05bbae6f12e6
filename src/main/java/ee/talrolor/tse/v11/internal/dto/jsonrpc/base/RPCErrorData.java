package ee.talrolor.tse.v11.internal.dto.jsonrpc.base;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;

import java.io.Serializable;

public class RPCErrorData implements Serializable {
    private final TseAccountKeyStatus keyInfo;

    public RPCErrorData(TseAccountKeyStatus keyInfo) {
        this.keyInfo = keyInfo;
    }

    public TseAccountKeyStatus getKeyStatusInfo() {
        return keyInfo;
    }
}
