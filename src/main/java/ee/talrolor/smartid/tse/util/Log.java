package ee.talrolor.smartid.tse.util;

import ee.talrolor.smartid.tse.inter.LogAccess;

/**
 * The TSE's logger: one per owner class, tagged with its simple name, writing to the LogAccess
 * that the TSE was built with. Nothing is written before setImpl.
 */
public final class Log implements LogAccess {
    private static volatile LogAccess impl;
    private final String tag;

    private Log(String tag) {
        this.tag = tag;
    }

    public static void setImpl(LogAccess logAccess) {
        impl = logAccess;
    }

    public static Log getInstance(Object owner) {
        return new Log(owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName());
    }

    public void d(String message) {
        d(tag, message, null);
    }

    public void d(String message, Throwable throwable) {
        d(tag, message, throwable);
    }

    public void d(String tag, String message, Throwable throwable) {
        LogAccess out = impl;
        if (out != null) {
            out.d(tag, message, throwable);
        }
    }

    public void i(String message) {
        i(tag, message, null);
    }

    public void i(String message, Throwable throwable) {
        i(tag, message, throwable);
    }

    public void i(String tag, String message, Throwable throwable) {
        LogAccess out = impl;
        if (out != null) {
            out.i(tag, message, throwable);
        }
    }

    public void w(String message) {
        w(tag, message, null);
    }

    public void w(String message, Throwable throwable) {
        w(tag, message, throwable);
    }

    public void w(String tag, String message, Throwable throwable) {
        LogAccess out = impl;
        if (out != null) {
            out.w(tag, message, throwable);
        }
    }

    public void e(String message) {
        e(tag, message, null);
    }

    public void e(String message, Throwable throwable) {
        e(tag, message, throwable);
    }

    public void e(String tag, String message, Throwable throwable) {
        LogAccess out = impl;
        if (out != null) {
            out.e(tag, message, throwable);
        }
    }

    public void wtf(String message) {
        wtf(tag, message, null);
    }

    public void wtf(String message, Throwable throwable) {
        wtf(tag, message, throwable);
    }

    public void wtf(String tag, String message, Throwable throwable) {
        LogAccess out = impl;
        if (out != null) {
            out.wtf(tag, message, throwable);
        }
    }
}
