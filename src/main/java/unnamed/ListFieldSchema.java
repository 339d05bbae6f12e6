package unnamed;

/**
 * Schedules a runnable after a delay, and cancels one that is pending.
 */
public interface ListFieldSchema {
    void d(long delayMillis, Runnable runnable);

    void e(Runnable runnable);
}
