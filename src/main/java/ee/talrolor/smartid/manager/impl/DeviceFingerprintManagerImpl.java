/*
 * Returns the device's Android ID as its fingerprint, either directly or through a listener. The
 * listener path registers the listener under the given key and reads the ID on a new thread. It
 * then posts the result to a Handler bound to the main looper, where the listener is looked up by
 * the same key and called.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceFingerprintResp;
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.DeviceFingerprintManager;

public class DeviceFingerprintManagerImpl implements DeviceFingerprintManager {

    private final ServiceAccess serviceAccess;
    private final ListenerAccess listenerAccess;

    public DeviceFingerprintManagerImpl(ServiceAccess access, ListenerAccess listenerAccess) {
        this.serviceAccess = access;
        this.listenerAccess = listenerAccess;
    }

    @Override
    public void getDeviceFingerprint(final String uuid, GetDeviceFingerprintListener listener) {
        listenerAccess.setListener(uuid, listener);
        // The fingerprint is read on a background thread and the result is delivered on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> postFingerprint(handler, uuid)).start();
    }

    private void postFingerprint(Handler handler, final String uuid) {
        final String fingerprint = getDeviceFingerPrint();
        handler.post(() -> notifyFingerprintSuccess(uuid, fingerprint));
    }

    @Override
    public String getDeviceFingerPrint() {
        // The ID is read from Settings.Secure through the application context's content resolver.
        return Settings.Secure.getString(serviceAccess.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void notifyFingerprintSuccess(final String uuid, final String fingerprint) {
        GetDeviceFingerprintListener listener = listenerAccess.getListener(uuid, true, GetDeviceFingerprintListener.class);
        // A missing listener means the result is dropped without a callback.
        if (listener != null) {
            listener.onGetDeviceFingerprintSuccess(uuid, new GetDeviceFingerprintResp(uuid, fingerprint));
        }
    }
}
