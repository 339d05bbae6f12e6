/*
 * Wraps another ThreadFactory. Each thread comes from the delegate and, when a name format is set,
 * is renamed by formatting a shared counter into that format. The counter is an AtomicLong, so
 * threads created concurrently get distinct numbers.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

final class NamedThreadFactory implements ThreadFactory {
    final ThreadFactory delegate;
    final String nameFormat;
    final AtomicLong threadCounter;

    @Override
    public final Thread newThread(Runnable runnable) {

        Thread newThread = delegate.newThread(runnable);
        // A null thread from the delegate fails here with NullPointerException rather than at
        // setName.
        Objects.requireNonNull(newThread);
        String nameFormat = this.nameFormat;
        if (nameFormat != null) {
            Object[] objArray = new Object[1];
            // getAndIncrement returns the old value, so with a format such as "worker-%d" the
            // first thread is worker-0 and the next worker-1. A format paired with a null counter
            // throws here.
            objArray[0] = Objects.requireNonNull(threadCounter).getAndIncrement();
            // Locale.ROOT keeps the formatted number independent of the device locale.
            newThread.setName(String.format(Locale.ROOT, nameFormat, objArray));
        }
        return newThread;
    }

    /**
     * A non-null nameFormat needs a non-null threadCounter, a pairing that
     * ThreadFactoryBuilder.build keeps.
     */
    NamedThreadFactory(ThreadFactory threadFactory, String nameFormat,
                       AtomicLong threadCounter, Boolean daemon, Integer priority, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.delegate = threadFactory;
        this.nameFormat = nameFormat;
        this.threadCounter = threadCounter;
    }
}
