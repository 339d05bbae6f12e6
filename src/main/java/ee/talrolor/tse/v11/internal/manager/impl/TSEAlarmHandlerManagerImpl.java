package ee.talrolor.tse.v11.internal.manager.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;
import ee.talrolor.tse.v11.internal.dto.AlarmParameters;
import ee.talrolor.tse.v11.internal.inter.KeyManagerAccess;
import ee.talrolor.tse.v11.internal.inter.KeyStateManagerAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.inter.TSEAlarmHandlerManager;
import ee.talrolor.tse.v11.internal.util.Util;

/**
 * The TSE's alarms: solving a key state (ACTION_SOLVE_KEY_STATE_ + state id), refreshing the
 * clone detection, removing expired encrypted keys. Alarms of other TSEs are not ours and are left
 * alone; work that can't run (TSE not initialised) ends the alarm at once.
 */
public class TSEAlarmHandlerManagerImpl implements TSEAlarmHandlerManager {
    private static final String ACTION_SOLVE_KEY_STATE = "ee.talrolor.smartid.ACTION_SOLVE_KEY_STATE_";
    private static final String ACTION_REMOVE_ENCRYPTED_KEYS = "ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_";

    private final Log log = Log.getInstance(this);
    private final ResourceAccess resourceAccess;

    public TSEAlarmHandlerManagerImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
    }

    @Override
    public void onHandleAlarm(String action, String id, boolean isRetry, boolean isRescheduled,
            InterfaceAlarmFinishedListener listener) {
        if (action == null) {
            return;
        }
        AlarmParameters alarmParams = new AlarmParameters(action, id, listener);
        boolean solveKeyState = action.startsWith(ACTION_SOLVE_KEY_STATE);
        boolean removeEncryptedKeys = action.startsWith(ACTION_REMOVE_ENCRYPTED_KEYS);
        boolean refreshCloneDetection = action.equals(resourceAccess.getTSEAlarmAccess().getRefreshCloneDetectionAlarmAction());
        if (!solveKeyState && !removeEncryptedKeys && !refreshCloneDetection) {
            return;
        }
        log.d("onHandleAlarm - " + action);
        KeyStateManagerAccess keyStateManager = resourceAccess.getKeyStateManagerAccess();
        KeyManagerAccess keyManager = resourceAccess.getKeyManagerAccess();
        if (!resourceAccess.isInitializeTseDone() || keyStateManager == null || keyManager == null) {
            log.w("onHandleAlarm - TSE not initialized, skipping " + action);
            notifyAlarmListenerInUiThread(alarmParams);
            return;
        }
        Bundle optionalData = Util.addXSplitKeyTriggerExtra(new Bundle(), "internal-alarm");
        if (solveKeyState) {
            keyStateManager.checkKeyState(action.substring(ACTION_SOLVE_KEY_STATE.length()), optionalData, alarmParams);
        } else if (refreshCloneDetection) {
            keyStateManager.updateCloneDetection(optionalData, alarmParams);
        } else {
            keyManager.removeAllExpiredEncryptedKeys();
            notifyAlarmListenerInUiThread(alarmParams);
        }
    }

    @Override
    public void notifyAlarmListenerInUiThread(AlarmParameters alarmParams) {
        if (alarmParams == null || alarmParams.getListener() == null) {
            return;
        }
        long versionCode = resourceAccess.getTseVersionCode();
        new Handler(Looper.getMainLooper()).post(() ->
                alarmParams.getListener().onAlarmWorkFinished(alarmParams.getAction(), alarmParams.getId(), versionCode));
    }
}
