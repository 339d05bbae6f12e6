/*
 * Implements LogAccess by passing messages with a numeric priority to the LogDestinationsHolder
 * singleton. Only the three-argument d, e, i, w and wtf methods forward anything. The other
 * overloads only step the counters, and some of them throw on certain parities. Instances come
 * from the getInstance overloads: an owner object resolves to its class, and the class resolves to
 * its simple name, which is stored as the tag. The forwarding methods pass the caller's tag
 * argument, not the stored field. Every method reads and writes the static sequence and remainder
 * counters, which all instances share and which modulo 128 keeps within 0 to 127.
 */
package ee.talrolor.smartid.util;

import ee.talrolor.smartid.util.impl.LogDestinationsHolder;
import ee.talrolor.tse.v11.inter.log.LogAccess;

/**
 * General logger class that forwards messages to the log destinations.
 *
 * @see LogDestinationsHolder
 */
public class Log implements LogAccess {
    /**
     * Tag for identifying log source.
     */
    private final String tag;

    // Counters stepped along every call path; their parity guards the checks below.
    private static int sequence = 1;
    private static int remainder = 0;

    /**
     * Private, so instances come only from the getInstance overloads.
     */
    private Log(String tag) {
        this.tag = tag;
    }

    /**
     * Fetches the holder again on every call; nothing is cached here.
     */
    private static LogDestinationsHolder getDestinationsHolder() {
        int zero = 2 % 2;
        int step = remainder + 45;
        sequence = step % 128;
        int parity = step % 2;
        LogDestinationsHolder instance = LogDestinationsHolder.getInstance();
        int next = sequence + 27;
        remainder = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    /**
     * Gets instance of this class.
     *
     * @param tag Tag for logger.
     * @return Logger instance.
     */
    public static Log getInstance(String tag) {
        // Builds the logger before the parity test, which uses sequence + 99. With sequence at 1
        // the sum is 100, which is even, so the integer division by zero is skipped and the logger
        // is returned. An odd sum throws ArithmeticException.
        int zero = 2 % 2;
        Log log = new Log(tag);
        int step = sequence + 99;
        remainder = step % 128;
        if (step % 2 != 0) {
            int fail = 59 / 0;
        }
        return log;
    }

    /**
     * A null owner fails at getClass with NullPointerException. With remainder at 0 the step is
     * 47, which is odd, so it skips the throwing branch and returns the class-based logger.
     */
    public static Log getInstance(Object owner) {
        int zero = 2 % 2;
        int step = remainder + 47;
        sequence = step % 128;
        int parity = step % 2;
        Class<?> clazz = owner.getClass();
        if (parity == 0) {
            getInstance(clazz);
            throw null;
        }
        Log instance = getInstance(clazz);
        int next = sequence + 73;
        remainder = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    /**
     * The tag is the class's simple name, so two classes with the same simple name in different
     * packages log under the same tag.
     */
    public static Log getInstance(Class<?> clazz) {
        int zero = 2 % 2;
        int step = sequence + 79;
        remainder = step % 128;
        int parity = step % 2;
        String simpleName = clazz.getSimpleName();
        if (parity != 0) {
            getInstance(simpleName);
            ((Object) null).hashCode();
            throw null;
        }
        Log instance = getInstance(simpleName);
        int next = remainder + 91;
        sequence = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    /**
     * Logs nothing; its only effects are the counter update and a throw when remainder + 87 is
     * even.
     */
    @Override
    public void e(String tag) {
        int zero = 2 % 2;
        int step = remainder + 87;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        int zero = 2 % 2;
        int step = sequence + 21;
        remainder = step % 128;
        int parity = step % 2;
        getDestinationsHolder().log(3, tag, String.valueOf(msg), tr);
        int next = remainder + 61;
        sequence = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        int zero = 2 % 2;
        int step = sequence + 1;
        remainder = step % 128;
        LogDestinationsHolder holder;
        int priority;
        // The forwarded priority depends on counter parity: 94 when the step is odd and 6 when it
        // is even.
        if (step % 2 != 0) {
            holder = getDestinationsHolder();
            priority = 94;
        } else {
            holder = getDestinationsHolder();
            priority = 6;
        }
        holder.log(priority, tag, String.valueOf(msg), tr);
        int next = remainder + 3;
        sequence = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        int zero = 2 % 2;
        int step = sequence + 39;
        remainder = step % 128;
        LogDestinationsHolder holder;
        int priority;
        // Forwards at priority 5 when sequence + 39 is odd and at 4 when it is even.
        if (step % 2 != 0) {
            holder = getDestinationsHolder();
            priority = 5;
        } else {
            holder = getDestinationsHolder();
            priority = 4;
        }
        holder.log(priority, tag, String.valueOf(msg), tr);
        int next = sequence + 61;
        remainder = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        int zero = 2 % 2;
        int step = remainder + 9;
        sequence = step % 128;
        int parity = step % 2;
        // Always forwards at priority 5 before the trailing parity check runs, so the message is
        // passed on even when that check then throws.
        getDestinationsHolder().log(5, tag, String.valueOf(msg), tr);
        int next = remainder + 57;
        sequence = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        int zero = 2 % 2;
        int step = remainder + 37;
        sequence = step % 128;
        LogDestinationsHolder holder;
        int priority;
        String message;
        // Uses priority 10 when remainder + 37 is even and 7 when it is odd.
        if (step % 2 == 0) {
            holder = getDestinationsHolder();
            priority = 10;
            message = String.valueOf(msg);
        } else {
            holder = getDestinationsHolder();
            message = String.valueOf(msg);
            priority = 7;
        }
        holder.log(priority, tag, message, tr);
        int next = remainder + 97;
        sequence = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Has no body and does not touch the counters.
     */
    public void v(String tag) {
    }

    /**
     * Like the other overloads without a message, it logs nothing and only steps the counters.
     */
    @Override
    public void d(String tag) {
        int zero = 2 % 2;
        int step = sequence + 23;
        remainder = step % 128;
        int parity = step % 2;
    }

    @Override
    public void e(String tag, Throwable tr) {
        // When remainder + 5 is even, the division by zero throws ArithmeticException; otherwise
        // it returns with nothing logged.
        int zero = 2 % 2;
        int step = remainder + 5;
        sequence = step % 128;
        if (step % 2 == 0) {
            int fail = 95 / 0;
        }
    }

    @Override
    public void i(String tag) {
        int zero = 2 % 2;
        int step = remainder + 35;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void w(String tag) {
        int zero = 2 % 2;
        int step = sequence + 75;
        remainder = step % 128;
        int parity = step % 2;
    }

    @Override
    public void w(String tag, Throwable tr) {
        int zero = 2 % 2;
        int step = sequence + 31;
        remainder = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void wtf(String tag) {
        int zero = 2 % 2;
        int step = sequence + 13;
        remainder = step % 128;
        if (step % 2 != 0) {
            int fail = 43 / 0;
        }
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        int zero = 2 % 2;
        int step = remainder + 13;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void d(String tag, Throwable tr) {
        int zero = 2 % 2;
        int step = remainder + 39;
        int mark = sequence = step % 128;
        int parity = step % 2;
        int next = mark + 3;
        remainder = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void i(String tag, Throwable tr) {
        // Both steps are computed from the same remainder value, so the second write to sequence
        // replaces the first, and remainder itself is left unchanged.
        int zero = 2 % 2;
        int current = remainder;
        int step = current + 85;
        sequence = step % 128;
        int parity = step % 2;
        int next = current + 9;
        sequence = next % 128;
        int nextParity = next % 2;
    }
}
