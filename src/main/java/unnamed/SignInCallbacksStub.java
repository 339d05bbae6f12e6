/*
 * Binder stub that receives sign-in callback transactions under the ISignInCallbacks descriptor.
 * dispatchTransaction chooses a branch by transaction code, unparcels that code's typed arguments
 * in order, checks that no data remains, and writes a no-exception reply. Codes 3, 4, 6, 7, 8 and
 * 9 are accepted, and any other code returns false. Code 8 hands its BufferListResult to
 * handleBufferListResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // Descriptor string passed to BinderStub, naming the remote interface these transactions
        // belong to.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The nested branches act as a switch, with 3, 4, 6, 7, 8 and 9 handled and anything else
        // returning false.
        if (code != 3) {
            if (code == 4) {
                // Arguments must be read in the order the sender wrote them, or later reads
                // misparse.
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                // Called after the reads to verify that nothing is left in the parcel.
                ParcelHelper.enforceNoDataAvail(parcel);
            } else if (code == 6) {
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
            } else if (code != 7) {
                if (code == 8) {
                    BufferListResult bufferListResult = (BufferListResult) ParcelHelper.createTypedObject(parcel, BufferListResult.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                    handleBufferListResult(bufferListResult);
                } else if (code != 9) {
                    // Returns without writing any reply, marking this code as not handled here.
                    return false;
                } else {
                    TokenResult tokenResult = (TokenResult) ParcelHelper.createTypedObject(parcel, TokenResult.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                }
            } else {
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
                // Code 7 carries two typed objects, a Status then a GoogleSignInAccount, read in
                // that order.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.createTypedObject(parcel, creator);
                ParcelHelper.enforceNoDataAvail(parcel);
            }
        } else {
            // Code 3 carries a DataBufferRef followed by a StatusResult.
            DataBufferRef dataBufferRef = (DataBufferRef) ParcelHelper.createTypedObject(parcel, DataBufferRef.CREATOR);
            StatusResult statusResult = (StatusResult) ParcelHelper.createTypedObject(parcel, StatusResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
        }
        // Reached by every handled code, and the reply holds only the no-exception marker.
        reply.writeNoException();
        return true;
    }
}
