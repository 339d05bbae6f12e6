/*
 * Client side of the binder interface. Each method writes a presence flag of 1, the parameter
 * Bundle and the callback binder into a request parcel, then sends it with a fixed transaction
 * code: 6 for prepareIntegrityToken, 2 for requestIntegrityToken and 3 for
 * requestExpressIntegrityToken.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ExpressIntegrityServiceProxy extends BinderProxy implements ExpressIntegrityCallback {
    public ExpressIntegrityServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
    }

    @Override
    public void prepareIntegrityToken(Bundle params, PrepareIntegrityCallback callback) throws RemoteException {
        Parcel data = newRequestParcel();

        // The flag is always 1, so params must not be null, because writeToParcel is then called
        // on it directly.
        data.writeInt(1);

        params.writeToParcel(data, 0);

        // The cast requires callback to be an IBinder at run time; otherwise it throws
        // ClassCastException.
        data.writeStrongBinder((IBinder) callback);

        transactAndRecycle(6, data);
    }

    @Override
    public void requestIntegrityToken(Bundle params, ExpressIntegrityServiceCallback callback) throws RemoteException {
        Parcel data = newRequestParcel();

        data.writeInt(1);

        params.writeToParcel(data, 0);

        data.writeStrongBinder((IBinder) callback);

        transactAndRecycle(2, data);
    }

    @Override
    public void requestExpressIntegrityToken(Bundle params, ExpressIntegrityServiceCallback callback) throws RemoteException {
        Parcel data = newRequestParcel();

        data.writeInt(1);

        params.writeToParcel(data, 0);

        data.writeStrongBinder((IBinder) callback);

        transactAndRecycle(3, data);
    }
}
