package ee.talrolor.smartid.manager;

import static org.junit.Assert.assertEquals;

import ee.talrolor.smartid.manager.impl.ServiceAlarmHandlerManagerImpl;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The service's alarms reach each registered TSE alarm handler once, and the handler can report its work done. */
public class ServiceAlarmHandlerTest {

    @Test
    public void alarmReachesEachHandlerOnceUntilRemoved() {
        ServiceAlarmHandlerManagerImpl manager = new ServiceAlarmHandlerManagerImpl();
        List<String> received = new ArrayList<>();
        AlarmAccess.AlarmHandler handler = new AlarmAccess.AlarmHandler() {
            @Override
            public void onHandleAlarm(String action, String id, boolean isRetry, boolean isRescheduled,
                    InterfaceAlarmFinishedListener listener) {
                // the manager swallows a handler's failure: recorded only once the work is reported done
                listener.onAlarmWorkFinished(action, id, 5L);
                received.add(action + "/" + id);
            }

            @Override
            public long getTseVersionCode() {
                return 110600L;
            }
        };
        manager.addAlarmHandler(handler);
        manager.addAlarmHandler(handler);
        manager.notifyAlarmHandlers("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION", "key-1", false, true);
        assertEquals(List.of("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION/key-1"), received);

        manager.removeAlarmHandler(handler);
        manager.notifyAlarmHandlers("ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE", "device", true, false);
        assertEquals(1, received.size());
    }
}
