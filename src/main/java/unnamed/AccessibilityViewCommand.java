/*
 * Runnable that chooses between two actions by reading the shared state's releaseRequested flag at
 * the moment it runs. It runs ifTrue when a release has been requested and ifFalse otherwise;
 * exactly one of the two runs.
 */
package unnamed;

public final class AccessibilityViewCommand implements Runnable {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;
  public final Runnable ifTrue;
  public final Runnable ifFalse;

  public AccessibilityViewCommand(
      AccessibilityManagerCompatAccessibilityStateChangeListener state,
      Runnable ifTrue,
      Runnable ifFalse) {
    this.state = state;
    this.ifTrue = ifTrue;
    this.ifFalse = ifFalse;
  }

  @Override
  public final void run() {
    AccessibilityManagerCompatAccessibilityStateChangeListener state = this.state;
    Runnable ifTrue = this.ifTrue;
    Runnable ifFalse = this.ifFalse;
    // The flag is read when run executes, not when this object is built, so a later release
    // request still changes which branch runs.
    if (state.releaseRequested) {
      ifTrue.run();
    } else {
      ifFalse.run();
    }
  }
}
