/*
 * Adapts a camera capture session so that burst and repeating requests can be submitted with an
 * Executor and callback. Each request method wraps the caller's executor and callback in an
 * ExecutorCaptureCallback and hands it, with the stored Handler, to the matching
 * CameraCaptureSession method, returning that method's integer result unchanged. The handler is
 * kept in a HandlerHolder typed as Object. The create factory builds that holder, and the request
 * methods cast it back, so a constructor argument of any other type fails there with
 * ClassCastException.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.Executor;

class HandlerCaptureSession implements CaptureSessionCompat.Impl {
    final CameraCaptureSession session;
    final Object handlerHolder;

    static class HandlerHolder {
        final Handler handler;

        HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }

    HandlerCaptureSession(CameraCaptureSession session, Object handlerHolder) {
        this.session = session;
        this.handlerHolder = handlerHolder;
    }

    static CaptureSessionCompat.Impl create(CameraCaptureSession c, Handler handler) {
        return new HandlerCaptureSession(c, new HandlerHolder(handler));
    }

    @Override
    public int captureBurstRequests(List<CaptureRequest> list, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        // Camera access failures from the session reach the caller as CameraAccessException.
        return this.session.captureBurst(list, new CaptureSessionCompat.ExecutorCaptureCallback(executor, callback), ((HandlerHolder) this.handlerHolder).handler);
    }

    @Override
    public int setRepeatingBurstRequests(List<CaptureRequest> list, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        return this.session.setRepeatingBurst(list, new CaptureSessionCompat.ExecutorCaptureCallback(executor, callback), ((HandlerHolder) this.handlerHolder).handler);
    }

    @Override
    public int setSingleRepeatingRequest(CaptureRequest captureRequest, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        return this.session.setRepeatingRequest(captureRequest, new CaptureSessionCompat.ExecutorCaptureCallback(executor, callback), ((HandlerHolder) this.handlerHolder).handler);
    }

    @Override
    public CameraCaptureSession getSession() {
        return this.session;
    }
}
