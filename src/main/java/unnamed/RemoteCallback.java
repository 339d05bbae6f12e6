/*
 * Declares binder callbacks that deliver a result code with either a bundle, or a service binder
 * plus a bundle or info object. Each may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResult(int code, Bundle bundle) throws RemoteException;

    void onServiceResult(int code, IBinder binder, Bundle bundle) throws RemoteException;

    void onServiceResultWithInfo(int code, IBinder binder, SafeParcelWriter info) throws RemoteException;
}
