package ee.talrolor.tse.v11.inter.listener;

/** Told when the work that an alarm started has ended. */
public interface InterfaceAlarmFinishedListener {
    void onAlarmWorkFinished(String action, String id, long tseVersionCode);
}
