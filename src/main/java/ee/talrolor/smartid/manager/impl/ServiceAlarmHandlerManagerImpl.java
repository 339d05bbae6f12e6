/*
 * Keeps a shared list of alarm handlers and fans each alarm out to all of them. Each handler gets
 * its own finished listener stamped with the notify time. A handler reports completion through
 * that listener, which calls back into alarmWorkFinished with that start time. Adding, removing
 * and notifying all lock the list, and a handler is added at most once.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.AlarmAccess.AlarmHandler;
import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ServiceAlarmHandlerManagerImpl implements ServiceAlarmHandlerManager {
    private static int callCounter;
    private static int lastCallCounter = 1;
    /**
     * Guarded by its own monitor; it never holds null, and duplicates are rejected by equals in
     * addAlarmHandler.
     */
    private final ArrayList<AlarmHandler> handlers = new ArrayList<>();
    private final Log log = Log.getInstance(this);

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager
    public void addAlarmHandler(AlarmHandler alarmHandler) {
        if (alarmHandler == null) {
            return;
        }
        synchronized (this.handlers) {
            if (!this.handlers.contains(alarmHandler)) {
                this.handlers.add(alarmHandler);
            }
        }
    }

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager
    public void notifyAlarmHandlers(String trigger, String target, boolean isUserAction, boolean isExactAlarm) {
        // The lock is held for the whole loop. The lock is reentrant, so a handler may add or
        // remove handlers from onHandleAlarm; the loop walks a copy of the list, so such
        // changes take effect from the next dispatch.
        synchronized (this.handlers) {
            if (this.handlers.size() != 0) {
                Iterator<AlarmHandler> it = new ArrayList<>(this.handlers).iterator();
                while (it.hasNext()) {
                    AlarmHandler next = it.next();
                    try {
                        // The result is discarded. If the call throws, the catch below skips that
                        // handler without notifying it.
                        next.getTseVersionCode();
                        // createFinishedListener runs once per handler, so each handler gets a
                        // distinct listener whose start time is taken just before its own call.
                        next.onHandleAlarm(trigger, target, isUserAction, isExactAlarm, createFinishedListener());
                    } catch (Throwable th) {
                        // a failing handler must not keep the remaining handlers from being notified
                    }
                }
            }
        }
    }

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager
    public void removeAlarmHandler(AlarmHandler alarmHandler) {
        if (alarmHandler == null) {
            return;
        }
        synchronized (this.handlers) {
            // Removing a handler that is not in the list leaves the list unchanged.
            this.handlers.remove(alarmHandler);
        }
    }

    /**
     * Stamps the listener with the current wall-clock time so the finish report can be tied back
     * to when this dispatch began.
     */
    private InterfaceAlarmFinishedListener createFinishedListener() {
        int i = 2 % 2;
        long currentTimeMillis = System.currentTimeMillis();
        AlarmFinishedListener alarmFinishedListener = new AlarmFinishedListener(this, currentTimeMillis);
        int i1 = lastCallCounter + 109;
        callCounter = i1 % 128;
        int i2 = i1 % 2;
        return alarmFinishedListener;
    }

    /**
     * Called by AlarmFinishedListener with the start time stamped at dispatch and the trigger,
     * target and elapsed value the handler reported.
     */
    public static void alarmWorkFinished(ServiceAlarmHandlerManagerImpl serviceAlarmHandlerManagerImpl, long startTime, String trigger,
            String target, long elapsed) {
        int i = 2 % 2;
        int i1 = lastCallCounter + 111;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 85 / 0;
        }
    }
}
