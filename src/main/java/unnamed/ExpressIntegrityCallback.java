/*
 * Binder interface with three calls, each sending a Bundle of parameters together with a callback
 * object; any of them may throw RemoteException if the binder call fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExpressIntegrityCallback extends IInterface {
    public abstract void prepareIntegrityToken(Bundle params, PrepareIntegrityCallback callback) throws RemoteException;

    public abstract void requestIntegrityToken(Bundle params, ExpressIntegrityServiceCallback callback) throws RemoteException;

    public abstract void requestExpressIntegrityToken(Bundle params, ExpressIntegrityServiceCallback callback) throws RemoteException;
}
