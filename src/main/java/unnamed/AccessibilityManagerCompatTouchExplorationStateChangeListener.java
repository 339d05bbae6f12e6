/*
 * Runnable that attaches one output element to the shared renderer state. It asks the element for
 * a Surface, passing the state's executor and a listener built from the same state and element. It
 * then registers that Surface with the renderer and records it in state.outputSurfaces against the
 * element.
 */
package unnamed;

import android.view.Surface;

public final class AccessibilityManagerCompatTouchExplorationStateChangeListener
    implements Runnable {

  public final AccessibilityManagerCompatAccessibilityStateChangeListener state;
  public final OnGloballyPositionedElement element;

  public AccessibilityManagerCompatTouchExplorationStateChangeListener(
      AccessibilityManagerCompatAccessibilityStateChangeListener state,
      OnGloballyPositionedElement element) {
    this.state = state;
    this.element = element;
  }

  @Override
  public final void run() {
    AccessibilityManagerCompatAccessibilityStateChangeListener state = this.state;
    OnGloballyPositionedElement element = this.element;
    // The listener captures both the state and this element, so anything it reports can be tied
    // back to the surface recorded below.
    InputConnectionCompatOnCommitContentListener listener =
        new InputConnectionCompatOnCommitContentListener(state, element);
    Surface surface = element.getSurface(state.executor, listener);
    state.renderer.registerOutputSurface(surface);
    state.outputSurfaces.put(element, surface);
  }
}
