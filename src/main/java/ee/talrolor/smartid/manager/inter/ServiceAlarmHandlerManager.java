package ee.talrolor.smartid.manager.inter;

import ee.talrolor.tse.v11.inter.AlarmAccess.AlarmHandler;

/**
 * Members of ServiceAlarmHandlerManagerImpl that its callers use.
 */
public interface ServiceAlarmHandlerManager {

    void addAlarmHandler(AlarmHandler alarmHandler);

    void notifyAlarmHandlers(String trigger, String target, boolean isUserAction, boolean isExactAlarm);

    void removeAlarmHandler(AlarmHandler alarmHandler);
}
