package internal;

/** The app's run-time information: when the process started and the three values the Api gives. */
public final class AppInfo {

    private static long startedAt;
    private static String firstValue;
    private static String secondValue;
    private static String thirdValue;

    private AppInfo() {
    }

    public static void start() {
        startedAt = System.currentTimeMillis();
    }

    public static long getStartedAt() {
        return startedAt;
    }

    public static void setApiInfo(String first, String second, String third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
    }
}
