package ee.talrolor.tse.v11.inter;

import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;

/** The app's alarms, lent to the TSE: it schedules and clears them, and handlers get them back. */
public interface AlarmAccess {
    void addAlarmHandler(AlarmHandler handler);

    void removeAlarmHandler(AlarmHandler handler);

    void scheduleAlarmFor(String action, long delayMillis, String id);

    void clearAlarmFor(String action, String id);

    interface AlarmHandler {
        void onHandleAlarm(String action, String id, boolean isRetry, boolean isRescheduled,
                InterfaceAlarmFinishedListener listener);

        long getTseVersionCode();
    }
}
