package ee.talrolor.smartid.dto.jsonrpc.base;

import java.io.Serializable;

/** The params object of a JSON-RPC request to the app's backend. */
public abstract class RPCParams implements Serializable {
}
