/*
 * When run, tells the listener of the handler reached through the wrapped task's val$e that
 * something changed. It does nothing when that handler is null.
 */
package unnamed;

public final class setMaxElementsWrap  implements Runnable {
    public final setFirstVerticalStyle$4 outerTask;

    @Override
    public final void run() {
        setFirstVerticalStyle$4 task = this.outerTask;
        if (task.val$e.handler != null) {
            task.val$e.handler.listener.onChanged();
        }
    }

    public setMaxElementsWrap(setFirstVerticalStyle$4 outerTask) {
        this.outerTask = outerTask;
    }
}
