/*
 * Runnable that reports a failed update RPC. It turns the stored RPCError and cause into a
 * SmartIdError and passes it to the CallbackManager's notifyError, together with the listener
 * found for the parent's captured request id, then releases the service wake lock. The listener is
 * not null-checked here, so a missing listener is left to notifyError. Only
 * IllegalArgumentException is caught, and it is rethrown; other exceptions propagate too. The
 * static counters are shared by all instances.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;

class UpdateDeviceManagerImpl$3$2 implements Runnable {
    private UpdateDeviceManagerImpl$3 parent;

    private RPCError error;

    private Throwable cause;

    private static int counterA;

    private static int counterB = 1;

    UpdateDeviceManagerImpl$3$2(UpdateDeviceManagerImpl$3 parent, RPCError error, Throwable cause) {
        this.parent = parent;
        this.error = error;
        this.cause = cause;
    }

    @Override
    public void run() {
        try {
            int i = counterA;
            int i2 = (i & 83) + (i | 83);
            counterB = i2 % 128;
            CallbackManager callbackManager = UpdateDeviceManagerImpl.access$3900(this.parent.manager).getCallbackManager();
            int i3 = counterA;
            int i4 = (i3 ^ 15) + ((i3 & 15) << 1);
            counterB = i4 % 128;
            String requestId;
            ServiceAccess serviceAccess;
            // Both branches read the same request id and service access from the parent. On the
            // first run counterA is 0, so i4 = (0 ^ 15) + ((0 & 15) << 1) = 15, which is odd and
            // selects the else branch.
            if (i4 % 2 == 0) {
                UpdateDeviceManagerImpl$3 outer = this.parent;
                requestId = outer.capturedValue;
                serviceAccess = UpdateDeviceManagerImpl.access$3900(outer.manager);
                // deliberately fails with a NullPointerException
                Object[] obj = null;
                int length = obj.length;
            } else {
                UpdateDeviceManagerImpl$3 outer = this.parent;
                requestId = outer.capturedValue;
                serviceAccess = UpdateDeviceManagerImpl.access$3900(outer.manager);
            }
            ListenerAccess listenerAccess = serviceAccess.getListenerAccess();
            // This reads the same capturedValue as requestId, so the id sent with the error
            // matches the id used for the listener lookup.
            String listenerRequestId = this.parent.capturedValue;
            int i5 = counterB;
            int i6 = (i5 & 27) + (i5 | 27);
            counterA = i6 % 128;
            boolean z = i6 % 2 != 0;
            ServiceListener listener = listenerAccess.getListener(listenerRequestId, true, UpdateDeviceListener.class);
            ServiceAccess errorServiceAccess = UpdateDeviceManagerImpl.access$3900(this.parent.manager);
            if (z) {
                Object obj = null;
                obj.hashCode();
            }
            // The error combines the RPC error, the throwable and two values returned by static
            // methods of UpdateDeviceManagerImpl, all built against the manager's service access.
            SmartIdError smartIdError = SmartIdError.from(errorServiceAccess, this.error, this.cause, UpdateDeviceManagerImpl.MediaBrowserCompat$CustomActionResultReceiver(), UpdateDeviceManagerImpl.access$4200());
            int i7 = counterB;
            int i8 = (i7 & 35) + (i7 | 35);
            counterA = i8 % 128;
            callbackManager.notifyError(requestId, listener, smartIdError);
            // The wake lock is released only after notifyError returns normally, so an exception
            // thrown there skips this release.
            UpdateDeviceManagerImpl.access$3900(this.parent.manager).releaseWakeLockForService();
            int i9 = counterA;
            int i10 = (i9 & 11) + (i9 | 11);
            counterB = i10 % 128;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
