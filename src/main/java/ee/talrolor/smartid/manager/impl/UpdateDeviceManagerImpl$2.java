/*
 * Runnable that delivers a successful update result to the UpdateDeviceListener registered for the
 * stored requestId. The result is an UpdateDeviceResp built from that requestId and the stored
 * message. The listener comes from the manager's listener access, and if none is registered
 * nothing is delivered. The static counterA and counterB are shared by every instance and
 * rewritten on each run, so their values depend on earlier runs. A RuntimeException is rethrown
 * unchanged to the thread running this task.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.UpdateDeviceResp;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.UpdateDeviceListener;

class UpdateDeviceManagerImpl$2 implements Runnable {
    private UpdateDeviceManagerImpl manager;

    private String requestId;

    private String message;

    private static int counterA;

    private static int counterB = 1;

    UpdateDeviceManagerImpl$2(UpdateDeviceManagerImpl manager, String requestId, String message) {
        this.manager = manager;
        this.requestId = requestId;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            int i = counterB;
            // On the first run counterB is 1, so i2 = (1 & 105) + (1 | 105) = 1 + 105 = 106,
            // counterA becomes 106 and c is '\t'.
            int i2 = (i & 105) + (i | 105);
            counterA = i2 % 128;
            char c = i2 % 2 == 0 ? '\t' : '/';
            ListenerAccess listenerAccess = UpdateDeviceManagerImpl.access$3900(this.manager).getListenerAccess();
            String requestId = this.requestId;
            if (c != '\t') {
                // deliberately fails with a NullPointerException
                Object obj = null;
                obj.hashCode();
            }
            int i3 = counterA;
            int i4 = (i3 ^ 39) + ((i3 & 39) << 1);
            counterB = i4 % 128;
            UpdateDeviceListener updateDeviceListener = listenerAccess.getListener(requestId, true, UpdateDeviceListener.class);
            // A missing listener is not an error here: the success response is skipped and the
            // method goes on to its final counter update.
            if (updateDeviceListener != null) {
                String listenerRequestId = this.requestId;
                // The response pairs the same requestId used for the lookup with the message
                // captured at construction.
                UpdateDeviceResp updateDeviceResp = new UpdateDeviceResp(listenerRequestId, this.message);
                int i5 = counterA;
                int i6 = (i5 ^ 41) + ((i5 & 41) << 1);
                counterB = i6 % 128;
                boolean z = i6 % 2 == 0;
                updateDeviceListener.onUpdateDeviceSuccess(listenerRequestId, updateDeviceResp);
                if (z) {
                    Object obj = null;
                    obj.hashCode();
                }
                int i7 = counterA;
                int i8 = (i7 & 81) + (i7 | 81);
                counterB = i8 % 128;
            }
            int i9 = counterB;
            int i10 = ((i9 | 89) << 1) - (i9 ^ 89);
            counterA = i10 % 128;
            if (i10 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
        } catch (RuntimeException e) {
            throw e;
        }
    }
}
