package unnamed;

/**
 * Schedules a runnable after a delay, and cancels one that is pending.
 */
public interface RunnableScheduler {
    void postDelayed(long delayMillis, Runnable runnable);

    void removeCallbacks(Runnable runnable);
}
