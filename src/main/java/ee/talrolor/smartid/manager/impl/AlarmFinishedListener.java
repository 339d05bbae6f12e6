/*
 * Carries the alarm handler manager that created it and the time the handler was notified. It
 * passes a handler's finish report, together with that stored start time, to
 * ServiceAlarmHandlerManagerImpl.alarmWorkFinished.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;

public final class AlarmFinishedListener implements InterfaceAlarmFinishedListener {
    private static int lastCallCounter;
    private static int callCounter = 1;
    public final ServiceAlarmHandlerManagerImpl owner;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, taken when the manager built this
     * listener just before passing it to one handler's onHandleAlarm.
     */
    public final long startTime;

    public AlarmFinishedListener(ServiceAlarmHandlerManagerImpl serviceAlarmHandlerManagerImpl, long startedAt) {
        owner = serviceAlarmHandlerManagerImpl;
        startTime = startedAt;
    }

    @Override
    public final void onAlarmWorkFinished(String trigger, String target, long elapsed) {
        int i = 2 % 2;
        int i1 = callCounter + 121;
        lastCallCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ServiceAlarmHandlerManagerImpl.alarmWorkFinished(owner, startTime, trigger, target, elapsed);
            int i2 = 14 / 0;
        } else {
            ServiceAlarmHandlerManagerImpl.alarmWorkFinished(owner, startTime, trigger, target, elapsed);
        }
        int i2 = callCounter + 109;
        lastCallCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }
}
