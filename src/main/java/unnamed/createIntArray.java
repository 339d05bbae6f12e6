/*
 * Performs the remote step of a client telemetry request: casts the client to createIBinderList,
 * passes the stored createBigInteger to report on its createDoubleSparseArray service, then
 * completes the callback with a null result.
 */
package unnamed;

import android.os.RemoteException;

final class createIntArray implements getMinApkVersion
{
    private final createBigInteger request;
    
    createIntArray(final createBigInteger request) {
        this.request = request;
    }
    
    @Override
    public final void accept(final Object client, final Object callback) throws RemoteException {
        final RequestCallback requestCallback = (RequestCallback)callback;
        final createIBinderList serviceClient = (createIBinderList)client;
        // Reading the field makes sure the API class is initialized.
        final int apiVersion = createIBinderSparseArray.API_VERSION;
        ((createDoubleSparseArray)serviceClient.getService()).report(this.request);
        // Skipped if report throws RemoteException, which propagates to the caller.
        requestCallback.setResult(null);
    }
}
