package ee.talrolor.smartid.tse.dto.jsonrpc.base;

import java.io.Serializable;

/**
 * The params object of a JSON-RPC request (RPCRequest.params); each method's params extend it.
 */
public abstract class RPCParams implements Serializable {
    private static final long serialVersionUID = 1L;
}
