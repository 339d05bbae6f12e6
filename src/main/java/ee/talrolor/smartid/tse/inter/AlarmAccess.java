package ee.talrolor.smartid.tse.inter;

/**
 * The app's alarms, which the TSE schedules for its retries and periodic work.
 */
public interface AlarmAccess {
    void scheduleAlarmFor(String action, long delay, String targetId);

    void clearAlarmFor(String action, String targetId);

    void addAlarmHandler(AlarmHandler handler);

    void removeAlarmHandler(AlarmHandler handler);

    /**
     * Runs the work of an alarm that went off.
     */
    interface AlarmHandler {
        void onHandleAlarm(String action, String targetId, boolean isInitializeTSEDone, boolean wasInitDoneForThis);
    }
}
