/*
 * Runs a block once on whichever thread executes it, then reports the outcome both to a LiveValue
 * through postValue and to a listener. The outcome is either OperationResult.SUCCESS or the caught
 * Throwable. An active Tracer holds the tag while this runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyStringList implements Runnable {
    public final Tracer e;
    public final String b;
    public final Function0 d;
    public final LiveValue a;
    public final CallbackAdapter.INotificationSideChannel c;

    public LazyStringList(Tracer tracker, String tag, Function0 block, LiveValue liveData, CallbackAdapter.INotificationSideChannel listener) {
        this.e = tracker;
        this.b = tag;
        this.d = block;
        this.a = liveData;
        this.c = listener;
    }

    @Override
    public final void run() {
        Tracer tracker = this.e;
        String tag = this.b;
        Function0 block = this.d;
        LiveValue liveData = this.a;
        CallbackAdapter.INotificationSideChannel listener = this.c;
        // isActive is read only once, so setTag and release stay paired even if the tracer's state
        // changes while the block runs.
        boolean active = tracker.isActive();
        try {
            if (active) {
                tracker.setTag(tag);
            }
            try {
                block.invoke();
                liveData.postValue(OperationResult.SUCCESS);
                listener.a(OperationResult.SUCCESS);
            } catch (Throwable th) {
                liveData.postValue(new OperationResult.Status.RemoteActionCompatParcelizer(th));
                listener.a(th);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            // The finally block releases the tracer even if the failure listener throws.
            if (active) {
                tracker.release();
            }
        }
    }
}
