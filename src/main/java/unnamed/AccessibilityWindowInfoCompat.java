/*
 * Callback that undoes an input-surface setup once the element reports its result. It clears the
 * element's listener and listener executor under the element's lock, detaches and releases the
 * SurfaceTexture, and releases the Surface. It then lowers the shared input-surface count and lets
 * the state try to release.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class AccessibilityWindowInfoCompat implements getAppContext {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;
  public final SuspendPointerInputElement element;
  public final SurfaceTexture texture;
  public final Surface surface;

  public AccessibilityWindowInfoCompat(AccessibilityManagerCompatAccessibilityStateChangeListener state,
      SuspendPointerInputElement element, SurfaceTexture texture,
      Surface surface) {
    this.state = state;
    this.element = element;
    this.texture = texture;
    this.surface = surface;
  }

  @Override
  public final void accept(Object result) {
    SuspendPointerInputElement.INotificationSideChannel provider =
        (SuspendPointerInputElement.INotificationSideChannel) result;
    SuspendPointerInputElement element = this.element;
    // Both fields are cleared together under the element's lock, so code that holds the same lock
    // never sees one without the other.
    synchronized (element.lock) {
      element.listener = null;
      element.listenerExecutor = null;
    }
    // The frame listener is detached before release, so the state gets no frame callback for a
    // released texture.
    texture.setOnFrameAvailableListener(null);
    texture.release();
    surface.release();
    // The decrement precedes tryRelease, so tryRelease sees the count with this surface already
    // removed.
    state.inputSurfaceCount--;
    state.tryRelease();
  }
}
