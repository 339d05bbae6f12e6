/*
 * Binder proxy for a remote face-detector creator. The constructor passes the binder and the
 * interface descriptor string to the RemoteStub base, against which newFaceDetector is declared.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class FaceDetectorCreatorStub extends RemoteStub implements FaceDetectorCreator {
    FaceDetectorCreatorStub(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.face.aidls.IFaceDetectorCreator");
    }

    @Override
    public final RemoteFaceDetector newFaceDetector(IObjectWrapper iObjectWrapper, DetectorOptionsParcel options) throws RemoteException {
        throw null;
    }
}
