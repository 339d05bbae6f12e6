package ee.talrolor.tse.v11.internal.listener;

import ee.talrolor.tse.v11.internal.dto.AlarmParameters;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;

/**
 * Counts the pieces of work that one alarm started; when the last one has finished, the alarm's
 * listener is told (once).
 */
public class TseAlarmFinishedChainListener {
    private final ResourceAccess resourceAccess;
    private final AlarmParameters alarmParams;
    private int remaining;

    public TseAlarmFinishedChainListener(ResourceAccess resourceAccess, int count, AlarmParameters alarmParams) {
        this.resourceAccess = resourceAccess;
        this.remaining = count;
        this.alarmParams = alarmParams;
        if (count <= 0) {
            notifyFinished();
        }
    }

    public synchronized void onAlarmWorkFinished() {
        if (remaining > 0 && --remaining == 0) {
            notifyFinished();
        }
    }

    private void notifyFinished() {
        if (alarmParams != null && alarmParams.getListener() != null) {
            alarmParams.getListener().onAlarmWorkFinished(alarmParams.getAction(), alarmParams.getId(),
                    resourceAccess.getTseVersionCode());
        }
    }
}
