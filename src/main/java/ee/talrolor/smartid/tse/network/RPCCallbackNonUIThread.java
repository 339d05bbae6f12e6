package ee.talrolor.smartid.tse.network;

import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;

/**
 * An {@link RPCCallback} whose results are handled on the HTTP client's thread; the subclass posts
 * what must reach the UI itself (SmartIdTSE.runOnUiThread).
 */
public abstract class RPCCallbackNonUIThread<T> extends RPCCallback<T> {
    public RPCCallbackNonUIThread(RPCRequest request, SmartIdTSE tse) {
        super(request, tse);
    }
}
