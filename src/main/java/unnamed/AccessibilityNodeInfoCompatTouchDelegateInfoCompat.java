/*
 * Runnable that fails the element's completer with an exception, so anyone waiting on that surface
 * request receives an error instead of a result.
 */
package unnamed;

public final class AccessibilityNodeInfoCompatTouchDelegateInfoCompat
    implements Runnable {

  public final SuspendPointerInputElement element;

  public AccessibilityNodeInfoCompatTouchDelegateInfoCompat(SuspendPointerInputElement element) {
    this.element = element;
  }

  @Override
  public final void run() {
    element.completer.setException(new getLifecycleRegistryannotations.read("Surface request will not complete."));
  }
}
