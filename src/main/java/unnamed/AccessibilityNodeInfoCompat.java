/*
 * Runnable that applies a configuration request, with its map of extras, to the shared renderer
 * and reports the outcome through a completion callback. On success the callback is set to null; a
 * RuntimeException thrown by configure is handed to setException instead.
 */
package unnamed;

import java.util.Map;

public final class AccessibilityNodeInfoCompat implements Runnable {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;
  public final setScaleType request;
  public final Map extras;
  public final omitEmptyStrings.INotificationSideChannel callback;

  public AccessibilityNodeInfoCompat(
      AccessibilityManagerCompatAccessibilityStateChangeListener state,
      setScaleType request,
      Map callbacks,
      omitEmptyStrings.INotificationSideChannel callback) {
    this.state = state;
    this.request = request;
    this.extras = callbacks;
    this.callback = callback;
  }

  @Override
  public final void run() {
    AccessibilityManagerCompatAccessibilityStateChangeListener state = this.state;
    setScaleType request = this.request;
    Map callbacks = this.extras;
    omitEmptyStrings.INotificationSideChannel callback = this.callback;
    // Only RuntimeException is caught, so an Error thrown by configure leaves run without
    // completing the callback.
    try {
      nativeTruncateFile provider = state.renderer;
      provider.configure(request, callbacks);
      // A null result signals success, since configure returns nothing to pass on.
      callback.set(null);
    } catch (RuntimeException exception) {
      callback.setException(exception);
    }
  }
}
