/*
 * Runnable bound to one tracker and one work spec; when run, it initialises logging and then
 * passes the spec to the tracker's mapEntryLite through its e method.
 */
package unnamed;

final class DelayedRunnable implements Runnable {
    final DelayedWorkTracker tracker;
    final NewInstanceSchema workSpec;
    DelayedRunnable(DelayedWorkTracker tracker, NewInstanceSchema workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }
    @Override
    public final void run() {
        LogUtils.init();
        String tag = DelayedWorkTracker.TAG;
        String workSpecId = workSpec.g;
        tracker.mapEntryLite.e(workSpec);
    }
}
