/*
 * Stores and reads the app instance UUID and app password through the service storage, and answers
 * asynchronous UUID requests. An asynchronous request registers the listener under the given key,
 * reads the UUID on a new thread and hands delivery to the callback manager. A failure goes to the
 * error path under the same key. Writing credentials stores both values and then passes them to
 * each TSE version the TSE manager reports. Registration counts as done only when both stored
 * strings are non-empty.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAppInstanceUUIDResp;
import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.impl.tse.TseReference;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

public class DeviceCredentialManagerImpl implements DeviceCredentialManager {

    private final ServiceAccess serviceAccess;

    public DeviceCredentialManagerImpl(ServiceAccess access) {
        this.serviceAccess = access;
    }

    @Override
    public void getAppInstanceUUID(final String uuid, GetAppInstanceUUIDListener listener) {
        // The listener must be registered before the thread starts, because the worker thread and
        // the error path look it up by this same key.
        serviceAccess.getListenerAccess().setListener(uuid, listener);
        new Thread(() -> notifyAppInstanceUUID(uuid)).start();
    }

    @Override
    public String getAppInstanceUUID() {
        // The stored value is read back as a String through a Gson TypeToken; the password getter
        // below works the same way with its own key.
        return (String) getStorage().retrieveData(getStorageKeys().getAppInstanceStorageId(),
                new TypeToken<String>() {
                }.getType());
    }

    @Override
    public String getAppPassword() {
        return (String) getStorage().retrieveData(getStorageKeys().getAppPasswordStorageId(),
                new TypeToken<String>() {
                }.getType());
    }

    @Override
    public boolean isDeviceRegistrationDone() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing UUID or a missing
        // password makes this return false.
        return !TextUtils.isEmpty(getAppInstanceUUID()) &&
                !TextUtils.isEmpty(getAppPassword());
    }

    @Override
    public void setDeviceCredentials(String appInstanceUuid, String appPassword) throws StorageException {
        // The UUID is written before the password. If the second store throws StorageException,
        // the UUID stays written and no TSE is updated.
        getStorage().storeData(getStorageKeys().getAppInstanceStorageId(), appInstanceUuid);
        getStorage().storeData(getStorageKeys().getAppPasswordStorageId(), appPassword);
        // Each TSE version receives the same pair, in the order getAllVersions returns them.
        for (TseReference tseAll : serviceAccess.getTseManager().getAllVersions()) {
            tseAll.getTse().setDeviceCredentials(appInstanceUuid, appPassword);
        }
    }

    private void notifyAppInstanceUUID(final String reason) {
        try {
            final String appInstanceUuid = getAppInstanceUUID();
            // The UUID is read on the worker thread; only the delivery to the listener is handed
            // to notifyUI.
            serviceAccess.getCallbackManager().notifyUI(() -> deliverAppInstanceUUID(reason, appInstanceUuid));
        } catch (Throwable t) {
            // Any Throwable from the storage read or the notifyUI hand-off is reported to the
            // listener registered under the same key.
            notifyError(reason, t);
        }
    }

    private void deliverAppInstanceUUID(String reason, String appInstanceUuid) {
        notifyListenerSuccess(reason, appInstanceUuid);
    }

    private void notifyListenerSuccess(final String reason, final String appInstanceUuid) {
        GetAppInstanceUUIDListener listener = serviceAccess.getListenerAccess().getListener(reason, true, GetAppInstanceUUIDListener.class);
        // When no listener is found under the key, delivery ends without a callback.
        if (listener == null) return;
        listener.onGetAppInstanceUUIDSuccess(reason, new GetAppInstanceUUIDResp(reason, appInstanceUuid));
    }

    private void notifyError(String reason, Throwable t) {
        serviceAccess.getCallbackManager().notifyErrorToUI(reason,
                serviceAccess.getListenerAccess().getListener(reason, true, GetAppInstanceUUIDListener.class),
                SmartIdError.from(createErrorContext(), t));
    }

    /**
     * Errors are tagged with the SERVICE component and this manager's class id.
     */
    private SmartIdErrorContext createErrorContext() {
        return new ReusableSmartIdErrorContext(
                serviceAccess,
                TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.DEVICE_CREDENTIAL_MANAGER_IMPL);
    }

    private ServiceStorage getStorage() {
        return serviceAccess.getServiceStorage();
    }

    private ServiceStorageKeys getStorageKeys() {
        return serviceAccess.getServiceStorageKeys();
    }
}
