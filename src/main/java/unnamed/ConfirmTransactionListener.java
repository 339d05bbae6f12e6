/*
 * Parser contract that reads an InputStream plus a context argument into a B.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ConfirmTransactionListener<B extends onConfirmRPRequestFailed>  {
    B parse(InputStream stream, onCreateTransactionForDeviceLinkFailed cte) throws IOException;
}
