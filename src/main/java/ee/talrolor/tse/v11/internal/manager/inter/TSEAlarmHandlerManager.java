package ee.talrolor.tse.v11.internal.manager.inter;

import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;
import ee.talrolor.tse.v11.internal.dto.AlarmParameters;

/** Carries out the TSE's alarms and tells the alarm's listener when the work is done. */
public interface TSEAlarmHandlerManager {
    void onHandleAlarm(String action, String id, boolean isRetry, boolean isRescheduled,
            InterfaceAlarmFinishedListener listener);

    void notifyAlarmListenerInUiThread(AlarmParameters alarmParams);
}
