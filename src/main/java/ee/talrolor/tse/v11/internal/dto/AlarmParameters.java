package ee.talrolor.tse.v11.internal.dto;

import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;

/** The alarm that started some work, and who is told when the work is done. */
public final class AlarmParameters {
    private final String action;
    private final String id;
    private final InterfaceAlarmFinishedListener listener;

    public AlarmParameters(String action, String id, InterfaceAlarmFinishedListener listener) {
        this.action = action;
        this.id = id;
        this.listener = listener;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public InterfaceAlarmFinishedListener getListener() {
        return listener;
    }
}
