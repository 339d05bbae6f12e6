/*
 * Runnable that reports a successful update RPC to the UpdateDeviceListener registered under the
 * parent's captured request id. It reads the result message from the RPC response held in the
 * wrapper object and wraps it, with the request id, in an UpdateDeviceResp. It then calls
 * onUpdateDeviceSuccess. Both the no-listener path and the success path release the service wake
 * lock through the manager's service access. The static counters are shared by all instances and
 * change on each run.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.UpdateDeviceResp;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;

import o.addSubmitClientSecondPartListenerTag;

class UpdateDeviceManagerImpl$3$1 implements Runnable {
    private UpdateDeviceManagerImpl$3 parent;

    /**
     * Its RemoteActionCompatParcelizer field is read below as an RPCResponse whose result is an
     * UpdateDeviceResult.
     */
    private addSubmitClientSecondPartListenerTag response;

    private static int counterB = 1;

    private static int counterA;

    UpdateDeviceManagerImpl$3$1(UpdateDeviceManagerImpl$3 parent, addSubmitClientSecondPartListenerTag response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            int i = counterA;
            // On the first run counterA is 0, so i2 = (0 ^ 27) + ((0 & 27) << 1) = 27 and counterB
            // becomes 27.
            int i2 = (i ^ 27) + ((i & 27) << 1);
            counterB = i2 % 128;
            ListenerAccess listenerAccess = UpdateDeviceManagerImpl.access$3900(this.parent.manager).getListenerAccess();
            int i3 = counterB;
            int i4 = (i3 & 57) + (i3 | 57);
            counterA = i4 % 128;
            ServiceListener listener = listenerAccess.getListener(this.parent.capturedValue, true, UpdateDeviceListener.class);
            int i5 = counterB;
            int i6 = ((i5 | 49) << 1) - (i5 ^ 49);
            counterA = i6 % 128;
            UpdateDeviceListener updateDeviceListener = (UpdateDeviceListener) listener;
            // Without a listener the method releases the wake lock and returns here.
            if (updateDeviceListener == null) {
                UpdateDeviceManagerImpl.access$3900(this.parent.manager).releaseWakeLockForService();
                int i7 = counterA;
                int i8 = ((i7 | 41) << 1) - (i7 ^ 41);
                counterB = i8 % 128;
                if (i8 % 2 == 0) {
                    // deliberately fails with a NullPointerException
                    Object obj = null;
                    obj.hashCode();
                }
                return;
            }
            String requestId = this.parent.capturedValue;
            // Both casts must succeed, or a ClassCastException propagates before the listener is
            // called and before the wake lock is released here.
            UpdateDeviceResp updateDeviceResp = new UpdateDeviceResp(requestId, ((UpdateDeviceResult) ((RPCResponse) this.response.RemoteActionCompatParcelizer).getResult()).getMessage());
            int i9 = counterB;
            int i10 = ((i9 | 55) << 1) - (i9 ^ 55);
            counterA = i10 % 128;
            boolean z = i10 % 2 != 0;
            updateDeviceListener.onUpdateDeviceSuccess(requestId, updateDeviceResp);
            // The release runs only after onUpdateDeviceSuccess returns normally.
            UpdateDeviceManagerImpl.access$3900(this.parent.manager).releaseWakeLockForService();
            if (z) {
                // deliberately fails with an ArithmeticException
                int i11 = 13 / 0;
            }
        } catch (RuntimeException e) {
            throw e;
        }
    }
}
