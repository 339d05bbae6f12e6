/*
 * Receives incoming binder transactions under a fixed interface descriptor and turns each one into
 * a callback method. dispatchTransact reads codes 2 through 5 the same way: an int flag, then a
 * Bundle only when the flag is nonzero, then a check of the parcel before the matching handler
 * runs. Any other code returns false, leaving the transaction unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class ExpressIntegrityCallbackStub extends BinderStub implements ExpressIntegrityServiceCallback {
    public ExpressIntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IExpressIntegrityServiceCallback");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel response, int flags) throws RemoteException {
        // Codes map to handlers as 2 request, 3 express request, 4 prepare and 5 complete; code 1
        // and anything above 5 fall to the default case.
        switch (code) {
            case 2: {
                Bundle bundle1;

                // A zero flag means no Bundle was written, so the handler receives null; for
                // example, code 5 with flag 0 calls onComplete(null).
                if (data.readInt() != 0) {
                    bundle1 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle1 = null;
                }

                // Runs after the Bundle has been read and before the handler, so the check covers
                // the fully consumed request.
                ParcelUtils.enforceNoDataAvail(data);

                this.onRequestIntegrityToken(bundle1);

                return true;
            }
            case 3: {
                Bundle bundle2;

                if (data.readInt() != 0) {
                    bundle2 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle2 = null;
                }

                ParcelUtils.enforceNoDataAvail(data);

                this.onRequestExpressIntegrityToken(bundle2);

                return true;
            }
            case 4: {
                Bundle bundle3;

                if (data.readInt() != 0) {
                    bundle3 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle3 = null;
                }

                ParcelUtils.enforceNoDataAvail(data);

                this.onPrepareIntegrityToken(bundle3);

                return true;
            }
            case 5: {
                Bundle bundle4;

                if (data.readInt() != 0) {
                    bundle4 = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle4 = null;
                }

                ParcelUtils.enforceNoDataAvail(data);

                this.onComplete(bundle4);

                return true;
            }
            default:
                return false;
        }
    }
}
