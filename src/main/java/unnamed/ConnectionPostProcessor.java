/*
 * Parcelable wrapper around one of two channels: a Messenger built from a binder, or a
 * fallbackHandler that is used when messenger is null. getBinder, sendMessage and writeToParcel
 * all prefer the messenger, so equality, hashing and the parcel contents all depend on the
 * underlying IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ConnectionPostProcessor implements Parcelable {
    public static final Parcelable.Creator<ConnectionPostProcessor> CREATOR = new CommonStatusCodes();
    Messenger messenger;

    public ConnectionPostProcessor(IBinder target) {
        this.messenger = new Messenger(target);
    }

    public final IBinder getBinder() {
        if (this.messenger != null) {
            return this.messenger.getBinder();
        }
        // Reached only when messenger is null; fallbackHandler must then be set, or asBinder
        // throws NullPointerException.
        HuaweiApiRequestHandler5 stub = this.fallbackHandler;
        return stub.asBinder();
    }

    public final void sendMessage(Message message) throws RemoteException {
        if (messenger != null) {
            messenger.send(message);
            return;
        }
        fallbackHandler.send(message);
    }

    public final boolean equals(Object obj) {
        if(obj == null){
            return false;
        } else {
            IBinder target;
            IBinder curTarget;
            try{
                curTarget = getBinder();
                // An argument of another type makes this cast throw, which is reported as not
                // equal.
                ConnectionPostProcessor processor = (ConnectionPostProcessor)obj;
                target = processor.getBinder();
            } catch (ClassCastException ex){
                return false;
            }

            // Two wrappers are equal when their binders are equal, even when one uses its
            // messenger and the other its fallback.
            return curTarget.equals(target);
        }
    }

    public final int hashCode() {
        return getBinder().hashCode();
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        if (this.messenger != null) {
            IBinder binder = this.messenger.getBinder();
            // Only the binder is written to the parcel, whichever channel supplies it.
            out.writeStrongBinder(binder);
        } else {
            HuaweiApiRequestHandler5 stub = this.fallbackHandler;
            IBinder binder = stub.asBinder();
            out.writeStrongBinder(binder);
        }
    }

    HuaweiApiRequestHandler5 fallbackHandler;
}
