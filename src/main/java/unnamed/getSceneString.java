/*
 * Callback base class with four empty hooks for transition and layout events; subclasses override
 * only the ones they need.
 */
package unnamed;

public abstract class getSceneString {
    public void onTransitionStarted(int i) {
    }

    public void onLayoutDescription(int i, loadLayoutDescription description) {
    }

    public void onLayout(int i, onLayout layout) {
    }

    public void onTransitionCompleted(int i) {
    }
}
