package ee.talrolor.smartid.manager.inter;

import android.content.Context;

/**
 * Members of ServiceAlarmCreatorManagerImpl that its callers use.
 */
public interface ServiceAlarmCreatorManager {

    void clearAlarmFor(Context context, String action, String targetId);

    int createAlarmManagerPendingIntentFlags();

    void scheduleAlarmFor(Context context, String action, long delay, String targetId);
}
