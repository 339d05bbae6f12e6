package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts and cancels runnables on the main thread. removeCallbacks() removes every pending post of
 * that same runnable.
 */
public final class ListValueOrBuilder implements RunnableScheduler {
    private final Handler b;

    @Override
    public final void removeCallbacks(Runnable runnable) {
        this.b.removeCallbacks(runnable);
    }

    @Override
    public final void postDelayed(long delayMillis, Runnable runnable) {
        this.b.postDelayed(runnable, delayMillis);
    }

    public ListValueOrBuilder() {
        Looper mainLooper = Looper.getMainLooper();
        this.b = HandlerFactory.createHandler(mainLooper);
    }
}
