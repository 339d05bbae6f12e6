/*
 * Runnable that marks the shared state as wanting release and then calls tryRelease. Setting the
 * flag first means tryRelease already sees the request when it checks.
 */
package unnamed;

public final class AccessibilityNodeInfoCompatRangeInfoCompat
    implements Runnable {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;

  public AccessibilityNodeInfoCompatRangeInfoCompat(
      AccessibilityManagerCompatAccessibilityStateChangeListener state) {
    this.state = state;
  }

  @Override
  public final void run() {
    AccessibilityManagerCompatAccessibilityStateChangeListener state = this.state;
    state.releaseRequested = true;
    state.tryRelease();
  }
}
