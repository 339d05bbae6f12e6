/*
 * A binder interface whose single call builds a ViewHandle from a wrapped object and a
 * ViewRequest; the call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ViewFactory extends IInterface {
    ViewHandle createView(IObjectWrapper iObjectWrapper, ViewRequest viewRequest) throws RemoteException;
}
