package ee.talrolor.smartid.util.inter;

/**
 * Receives each log line of the library (addLogDestination); level is an android.util.Log priority.
 */
public interface LogDestination {

    void log(int level, String tag, String message, Throwable throwable);
}
