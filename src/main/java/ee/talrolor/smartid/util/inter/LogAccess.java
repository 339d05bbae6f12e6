package ee.talrolor.smartid.util.inter;

/**
 * The library's logger: a message at a level, with or without a throwable.
 */
public interface LogAccess {

    void e(String tag);

    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void wtf(String tag, String msg, Throwable tr);

    void d(String tag);

    void e(String tag, Throwable tr);

    void i(String tag);

    void w(String tag);

    void w(String tag, Throwable tr);

    void wtf(String tag);

    void wtf(String tag, Throwable tr);

    void d(String tag, Throwable tr);

    void i(String tag, Throwable tr);
}
