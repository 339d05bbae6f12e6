/*
 * Runnable that calls the transition's handler with the target and arguments, then reports to
 * result. A normal return sets null, and an escaping RuntimeException is passed to setException.
 */
package unnamed;

import java.util.Map;

public final class getNextTransition implements Runnable {
    public final getExitTransition transition;
    public final setScaleType target;
    public final Map arguments;
    public final omitEmptyStrings.INotificationSideChannel result;

    public getNextTransition(getExitTransition transition, setScaleType target, Map arguments, omitEmptyStrings.INotificationSideChannel result) {
        this.transition = transition;
        this.target = target;
        this.arguments = arguments;
        this.result = result;
    }
    @Override
    public final void run() {
        try {
            this.transition.handler.handle(this.target, this.arguments);
            this.result.setResult(null);
        }
        catch(RuntimeException e) {
            this.result.setException(e);
        }
    }
}
