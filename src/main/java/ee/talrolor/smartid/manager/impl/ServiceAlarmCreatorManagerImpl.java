/*
 * Schedules and cancels one-shot alarms that deliver a broadcast to
 * SmartIdService.ServiceAlarmReceiver. Both operations build their PendingIntent in
 * createAlarmIntent from the action and target id, so cancelling matches an alarm scheduled with
 * the same action. If no AlarmManager is available, both return without doing anything.
 */
package ee.talrolor.smartid.manager.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.util.Log;

public class ServiceAlarmCreatorManagerImpl implements ServiceAlarmCreatorManager {
    private static int callCounter;
    private static int lastCallCounter = 1;
    private final Log log = Log.getInstance(this);

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager
    public void clearAlarmFor(Context context, String action, String targetId) {
        int i = 2 % 2;
        int i1 = callCounter + 71;
        lastCallCounter = i1 % 128;
        int i2 = i1 % 2;
        // getSystemService can return null; in that case the cancel below is skipped.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            int i3 = lastCallCounter + 75;
            callCounter = i3 % 128;
            if (i3 % 2 != 0) {
                Log.getInstance(SmartIdService.class);
                int i4 = 70 / 0;
            } else {
                Log.getInstance(SmartIdService.class);
            }
            return;
        }
        // The cancel matches any alarm whose PendingIntent has the same action, whatever target id
        // it was scheduled with.
        alarmManager.cancel(createAlarmIntent(context, action, targetId));
    }

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager
    public int createAlarmManagerPendingIntentFlags() {
        int i = 2 % 2;
        int i1 = callCounter + 25;
        lastCallCounter = i1 % 128;
        int i2 = i1 % 2;
        // From API 31 a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int i3 = callCounter + 67;
            lastCallCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 3 / 0;
            }
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // Below API 31, FLAG_UPDATE_CURRENT alone is used. An existing PendingIntent for an equal
        // intent is reused and takes the new extras.
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    @Override // ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager
    public void scheduleAlarmFor(Context context, String action, long delay, String targetId) {
        int i = 2 % 2;
        int i1 = callCounter + 91;
        lastCallCounter = i1 % 128;
        if (i1 % 2 == 0) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            throw null;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            int i2 = lastCallCounter + 69;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 40 / 0;
            }
            return;
        }
        // ELAPSED_REALTIME counts from boot, including sleep, and does not wake the device; for
        // example, a delay of 60000 fires about a minute later. set() is inexact, so the system
        // may defer the alarm for batching.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, createAlarmIntent(context, action, targetId));
    }

    private PendingIntent createAlarmIntent(Context context, String action, String targetId) {
        int i = 2 % 2;
        // An explicit intent aimed at the service's receiver class; the action tells the receiver
        // what kind of alarm fired.
        Intent intent = new Intent(context.getApplicationContext(), SmartIdService.ServiceAlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra("ee.talrolor.smartid.EXTRA_ALARM_TARGET_ID", targetId);
        // PendingIntent equality ignores extras and the request code is always 0. Alarms with the
        // same action therefore share one PendingIntent, and scheduling for a second target id
        // replaces the first alarm and its target.
        PendingIntent broadcast = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, createAlarmManagerPendingIntentFlags());
        int i1 = lastCallCounter + 71;
        callCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return broadcast;
    }
}
