/*
 * Runnable that builds an input Surface for a request element on the renderer's thread. It raises
 * the shared input-surface count, checks that the renderer is initialized and that this runs on
 * its render thread, and wraps the renderer's texture in a SurfaceTexture sized to the requested
 * resolution. A Surface over that texture goes to the element with a finalizer that tears it down,
 * and frame notifications are routed to the state.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class AccessibilityNodeInfoCompatCollectionItemInfoCompat implements Runnable {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;
  public final SuspendPointerInputElement element;

  public AccessibilityNodeInfoCompatCollectionItemInfoCompat(
      AccessibilityManagerCompatAccessibilityStateChangeListener state,
      SuspendPointerInputElement element) {
    this.state = state;
    this.element = element;
  }

  @Override
  public final void run() {
    AccessibilityManagerCompatAccessibilityStateChangeListener state = this.state;
    SuspendPointerInputElement element = this.element;
    // The matching decrement happens in AccessibilityWindowInfoCompat once this surface is
    // released.
    state.inputSurfaceCount++;
    nativeTruncateFile provider = state.renderer;
    getReenterTransition.checkState(provider.initialized, true);
    getReenterTransition.checkCurrentThread(provider.renderThread);
    int textureName = provider.textureId;
    SurfaceTexture surfaceTexture = new SurfaceTexture(textureName);
    // The buffer size follows the element's resolution, e.g. a 1280x720 request yields 1280x720
    // buffers.
    surfaceTexture.setDefaultBufferSize(element.resolution.getWidth(), element.resolution.getHeight());
    Surface surface = new Surface(surfaceTexture);
    setFillViewport release = new setFillViewport(state, element);
    // The request listener is registered on the shared executor before the surface is provided.
    element.addRequestListener(state.executor, release);
    AccessibilityWindowInfoCompat finalizer =
        new AccessibilityWindowInfoCompat(state, element, surfaceTexture, surface);
    element.provideSurface(surface, state.executor, finalizer);
    // Frame-available callbacks go to the state object itself and are delivered on the state's
    // handler.
    surfaceTexture.setOnFrameAvailableListener(state, state.handler);
  }
}
