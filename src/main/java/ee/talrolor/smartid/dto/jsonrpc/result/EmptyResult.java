package ee.talrolor.smartid.dto.jsonrpc.result;

import java.io.Serializable;

/**
 * The result of the calls whose answer carries nothing the app reads.
 */
public class EmptyResult implements Serializable {
}
