/*
 * Adapts session state callbacks in two ways. The outer class fans each event out to a list of
 * callbacks, in list order, so several listeners can sit behind one. The nested write class wraps
 * a single platform CameraCaptureSession.StateCallback. It turns each wrapper session into the
 * platform session with getSession().toCameraCaptureSession() before forwarding.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

final class setMaxWidth extends LinearLayoutCompatLayoutParams.read {
    /**
     * Holds its own copy of the callbacks. addAll copies the elements into a fresh ArrayList, so
     * later changes to the caller's list have no effect here.
     */
    private final List<LinearLayoutCompatLayoutParams.read> callbacks = new ArrayList<>();

    setMaxWidth(List<LinearLayoutCompatLayoutParams.read> list) {
        this.callbacks.addAll(list);
    }

    @Override
    public final void onSurfacePrepared(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams, Surface surface) {
        // Callbacks run one after another on the caller's thread. If one throws, the rest of the
        // list is not called for this event.
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onSurfacePrepared(linearLayoutCompatLayoutParams, surface);
        }
    }

    @Override
    public final void onReady(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onReady(linearLayoutCompatLayoutParams);
        }
    }

    @Override
    public final void onActive(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onActive(linearLayoutCompatLayoutParams);
        }
    }

    @Override
    public final void onCaptureQueueEmpty(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onCaptureQueueEmpty(linearLayoutCompatLayoutParams);
        }
    }

    @Override
    public final void onConfigured(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onConfigured(linearLayoutCompatLayoutParams);
        }
    }

    @Override
    public final void onConfigureFailed(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onConfigureFailed(linearLayoutCompatLayoutParams);
        }
    }

    @Override
    public final void onClosed(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onClosed(linearLayoutCompatLayoutParams);
        }
    }

    /**
     * Package-private, unlike the other events, but still forwarded to every callback in the list.
     */
    @Override
    final void onIdle(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        for (LinearLayoutCompatLayoutParams.read callback : this.callbacks) {
            callback.onIdle(linearLayoutCompatLayoutParams);
        }
    }

    /**
     * Wraps exactly one platform StateCallback. The list constructor reduces any list to that
     * single delegate.
     */
    static final class write extends LinearLayoutCompatLayoutParams.read {
        private final CameraCaptureSession.StateCallback delegate;

        private write(CameraCaptureSession.StateCallback stateCallback) {
            this.delegate = stateCallback;
        }

        /**
         * An empty list uses AppCompatEditText.write as the delegate, and a one-element list uses
         * that callback directly. A longer list is wrapped in
         * AppCompatEditText.INotificationSideChannel; for example, two callbacks become one
         * combined delegate.
         */
        write(List<CameraCaptureSession.StateCallback> list) {
            this(list.isEmpty() ? new AppCompatEditText.write() : list.size() == 1 ? list.get(0) : new AppCompatEditText.INotificationSideChannel(list));
        }

        @Override
        public final void onSurfacePrepared(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams, Surface surface) {
            // Goes through a static helper on setSwitchTextAppearance rather than calling the
            // delegate directly; onCaptureQueueEmpty does the same.
            setSwitchTextAppearance.IconCompatParcelizer.onSurfacePrepared(this.delegate, linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession(), surface);
        }

        @Override
        public final void onReady(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            // The remaining events convert the session and call the delegate method of the same
            // name.
            this.delegate.onReady(linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        @Override
        public final void onActive(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            this.delegate.onActive(linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        @Override
        public final void onCaptureQueueEmpty(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            setSwitchTextAppearance.RemoteActionCompatParcelizer.onCaptureQueueEmpty(this.delegate, linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        @Override
        public final void onConfigured(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            this.delegate.onConfigured(linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        @Override
        public final void onConfigureFailed(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            this.delegate.onConfigureFailed(linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        @Override
        public final void onClosed(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
            this.delegate.onClosed(linearLayoutCompatLayoutParams.getSession().toCameraCaptureSession());
        }

        /**
         * CameraCaptureSession.StateCallback has no idle method, so this event is dropped for
         * platform delegates.
         */
        @Override
        final void onIdle(LinearLayoutCompatLayoutParams linearLayoutCompatLayoutParams) {
        }
    }
}
