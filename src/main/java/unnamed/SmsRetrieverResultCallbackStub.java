/*
 * Binder stub for the SMS retriever result callback: transaction code 1 unparcels a Status and
 * hands it to onResult, and any other code returns false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class SmsRetrieverResultCallbackStub extends BinderStub implements SmsRetrieverResultCallback {
    public SmsRetrieverResultCallbackStub() {
        // The descriptor string passed to the base class names the interface this stub answers
        // binder transactions for.
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            Status status = ParcelCodec.readTypedObject(data, Status.CREATOR);
            onResult(status);
            return true;
        }
        return false;
    }
}
