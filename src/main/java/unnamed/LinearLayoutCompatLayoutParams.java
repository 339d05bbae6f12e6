/*
 * Declares the operations of a camera capture session wrapper. These cover single, burst and
 * repeating CaptureRequests, stopping and aborting them, a readiness future, and access to the
 * device, the state callback and the underlying CaptureSessionWrapper. The nested types are an
 * interface that builds a configuration from outputs, turns deferred surfaces into surfaces within
 * a timeout and starts a session on a device; a holder for collaborators; and a callback base
 * class.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public interface LinearLayoutCompatLayoutParams {
    void abortCaptures() throws CameraAccessException;

    int captureBurst(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    SchemaFuture<Void> getReadyFuture();

    void setMode(int mode);

    List<CaptureRequest> createBurst(CaptureRequest request) throws CameraAccessException;

    void close();

    int setRepeatingBurst(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    void finalizeSession();

    int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    CameraDevice getDevice();

    SessionStateListener getStateCallback();

    CaptureSessionWrapper getCaptureSession();

    void stopRepeating() throws CameraAccessException;

    interface INotificationSideChannel {
        AeFpsRangeLegacyQuirk a(int sessionType, List<SessionOutput> outputs, SessionStateListener callback);

        SchemaFuture<List<Surface>> a(List<DeferredSurface> surfaces, long timeout);

        SchemaFuture<Void> c(CameraDevice device, AeFpsRangeLegacyQuirk configuration, List<DeferredSurface> surfaces);

        Executor h();

        boolean i();
    }

    /**
     * A holder filled once through its constructor with an executor, a scheduled executor, a
     * Handler, a CaptureSessionRepository and two Person values. All of its fields are final and
     * package-visible.
     */
    final class IconCompatParcelizer {
        final Executor e;
        final ScheduledExecutorService f;
        final Handler a;
        final CaptureSessionRepository c;
        final Person d;
        final Person b;

        IconCompatParcelizer(Executor executor, ScheduledExecutorService scheduler, Handler handler, CaptureSessionRepository repository, Person primary, Person secondary) {
            this.e = executor;
            this.f = scheduler;
            this.a = handler;
            this.c = repository;
            this.d = primary;
            this.b = secondary;
        }
    }

    /**
     * Every callback has an empty default body, so a subclass overrides only the session events it
     * handles and can ignore the rest.
     */
    abstract class SessionStateListener {
        void onClosed(LinearLayoutCompatLayoutParams session) {
        }

        void onConfigured(LinearLayoutCompatLayoutParams session) {
        }

        void onSurfacePrepared(LinearLayoutCompatLayoutParams session, Surface surface) {
        }

        void onReady(LinearLayoutCompatLayoutParams session) {
        }

        void onActive(LinearLayoutCompatLayoutParams session) {
        }

        public void onCaptureQueueEmpty(LinearLayoutCompatLayoutParams session) {
        }

        public void onIdle(LinearLayoutCompatLayoutParams session) {
        }

        void onConfigureFailed(LinearLayoutCompatLayoutParams session) {
        }
    }
}
