/*
 * Performs the single remote step of a notification telemetry request: it receives the connected
 * createDoubleArray and a RequestCallback, sends the stored createLongList through report, then
 * completes the callback with null.
 */
package unnamed;

import android.os.RemoteException;

final class createFloatSparseArray implements getMinApkVersion
{
    private final createLongList options;
    
    createFloatSparseArray(final createLongList options) {
        this.options = options;
    }
    
    @Override
    public final void accept(final Object client, final Object callback) throws RemoteException {
        final RequestCallback requestCallback = (RequestCallback)callback;
        final createDoubleArray serviceClient = (createDoubleArray)client;
        // Reading the field makes sure the API class is initialized.
        final int apiVersion = createIBinderArray.API_VERSION;
        ((createByteArraySparseArray)serviceClient.getService()).report(this.options);
        // Reached only when report returns; a RemoteException from it propagates and the callback
        // is not completed here.
        requestCallback.setResult(null);
    }
}
