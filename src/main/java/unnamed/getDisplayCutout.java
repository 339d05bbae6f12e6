/*
 * Message callback that owns a Surface and a SurfaceTexture and releases both when it accepts a
 * message.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class getDisplayCutout implements getAppContext {

    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public getDisplayCutout(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void accept(Object message) {
        Surface surface = this.surface;
        SurfaceTexture texture = this.surfaceTexture;
        // The cast throws ClassCastException for a message of another type before either object is
        // released.
        SuspendPointerInputElement.INotificationSideChannel wrapped =
                (SuspendPointerInputElement.INotificationSideChannel) message;
        surface.release();
        texture.release();
    }
}
