/*
 * Base for local Binder objects that serve one interface descriptor. Subclasses override
 * handleTransaction; onTransact lets Binder answer its own reserved codes and, for application
 * codes, checks the descriptor token before delegating.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class createMessageDigest extends Binder implements IInterface
{
    public createMessageDigest(final String descriptor) {
        // Registering this object under the descriptor lets queryLocalInterface in the same
        // process return it directly instead of a proxy.
        this.attachInterface((IInterface)this, descriptor);
    }
    
    @Override
    public final IBinder asBinder() {
        return (IBinder)this;
    }
    
    protected boolean handleTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Returning false reports the code as unhandled; subclasses return true for codes they
        // process.
        return false;
    }
    
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes above the user range are handled by Binder itself.
        if (code > 16777215) {
            // If Binder does not handle a reserved code, it still falls through to
            // handleTransaction, without the descriptor check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            // Throws if the caller did not write this descriptor first, so handleTransaction only
            // sees application codes addressed to this interface.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.handleTransaction(code, data, reply, flags);
    }
}
