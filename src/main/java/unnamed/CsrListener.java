/*
 * Callback interface for the CSR flow, including building a SignCsrRequest when asked.
 */
package unnamed;

import java.util.List;

public interface CsrListener
{

    void reset();

    void loadItems(List result, boolean z);

    void onRange(int i, int i2);

    void onRegistered(RegisterDeviceResult registerDeviceResult);

    SignCsrRequest createSignRequest(boolean fromPush);
}
