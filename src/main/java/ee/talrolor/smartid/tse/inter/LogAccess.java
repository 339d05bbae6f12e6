package ee.talrolor.smartid.tse.inter;

/**
 * The app's log that the TSE writes to (util.Log forwards here).
 */
public interface LogAccess {
    void d(String message);

    void d(String message, Throwable throwable);

    void d(String tag, String message, Throwable throwable);

    void i(String message);

    void i(String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void w(String message);

    void w(String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void e(String message);

    void e(String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void wtf(String message);

    void wtf(String message, Throwable throwable);

    void wtf(String tag, String message, Throwable throwable);
}
