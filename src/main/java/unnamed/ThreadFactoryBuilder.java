/*
 * Holds an optional thread name format and builds a NamedThreadFactory over
 * Executors.defaultThreadFactory(). Each build call creates a fresh counter starting at 0 only
 * when a format is set, so every built factory numbers its own threads from 0.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {
    private String nameFormat = null;

    public final ThreadFactory build() {

        String str = this.nameFormat;
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        AtomicLong atomicLong = null;
        if (str != null) {
            // Created only alongside a format, matching NamedThreadFactory's need for a counter
            // whenever it renames threads.
            atomicLong = new AtomicLong(0L);
        }
        return new NamedThreadFactory(defaultThreadFactory, str, atomicLong, (Boolean) null, (Integer) null, (Thread.UncaughtExceptionHandler) null);
    }

    public final ThreadFactoryBuilder setNameFormat(String str) {

        Object[] objArr = new Object[1];
        objArr[0] = 0;
        // A trial format with 0 checks the pattern up front and discards the result. A format such
        // as "%d-%d" throws MissingFormatArgumentException here rather than at thread creation,
        // and a null str throws NullPointerException.
        String.format(Locale.ROOT, str, objArr);
        this.nameFormat = str;
        return this;
    }
}
