/*
 * Gathers device, version and platform data for calls to the Service along two paths.
 * fillRegisterDeviceData fills a registration payload synchronously on the caller's thread.
 * getServiceProperties stores a listener under a request id and then starts a new thread. That
 * thread builds the properties and posts either the result or an error to the UI thread through
 * the callback manager. Both outcomes find the listener again by looking it up under the same
 * request id.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.RegisterDeviceProperties;
import ee.talrolor.smartid.dto.jsonrpc.ServiceDeviceProperties;
import ee.talrolor.smartid.dto.jsonrpc.ServiceProperties;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetServicePropertiesResp;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;

/**
 * This class provides the properties for calling the Service.
 */
public class ServicePropertiesManagerImpl implements ServicePropertiesManager {

    /**
     * The single source of every collaborator this class uses: device, fingerprint, PRNG, update,
     * version, listener and callback managers.
     */
    private final ServiceAccess serviceAccess;

    public ServicePropertiesManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    /**
     * Returns whatever fillDeviceProperties returns, so the fresh instance it is given is not
     * necessarily the object used.
     */
    private ServiceDeviceProperties buildDeviceProperties() {
        ServiceDeviceProperties deviceProperties = new ServiceDeviceProperties();
        return serviceAccess.getDevicePropertiesManager().fillDeviceProperties(deviceProperties);
    }

    private ServiceProperties buildServiceProperties() {
        return new ServiceProperties(buildDeviceProperties());
    }

    /**
     * Runs on the background thread. Catching Throwable means any failure, including Errors, while
     * building or posting still reaches the listener as an error callback instead of ending the
     * thread unseen.
     */
    private void requestServiceProperties(String requestId) {
        try {
            ServiceProperties serviceProperties = buildServiceProperties();
            postPropertiesToUi(serviceProperties, requestId);
        } catch (Throwable t) {
            notifyError(t, requestId);
        }

    }

    /**
     * Adds more than the service properties do: the device fingerprint, the PRNG test result and
     * the last stored Play Integrity and Safety Detect attestation payloads, plus version and
     * package data on the outer object.
     */
    @Override
    public void fillRegisterDeviceData(final RegisterDeviceData regDeviceData) {
        RegisterDeviceProperties deviceProperties = new RegisterDeviceProperties();
        serviceAccess.getDevicePropertiesManager().fillDeviceProperties(deviceProperties);

        deviceProperties.setDeviceFingerprint(serviceAccess.getDeviceFingerprintManager().getDeviceFingerPrint());
        deviceProperties.setPRNGTestResult(serviceAccess.getPRNGTestManager().getPRNGTestResultSync());

        deviceProperties.setPlayIntegrityAttestationResult(
                serviceAccess.getUpdateDeviceManager().getLastPlayIntegrityAttestationPayloadJWE());
        deviceProperties.setSafetyDetectAttestationResult(
                serviceAccess.getUpdateDeviceManager().getLastSafetyDetectAttestationPayloadJWS());

        regDeviceData.setProperties(deviceProperties);
        regDeviceData.setPlatform(serviceAccess.getPlatform());
        regDeviceData.setAppVersion(serviceAccess.getVersionManager().getVersionIntegratingApplication());
        regDeviceData.setServiceLibraryVersion(serviceAccess.getVersionManager().getVersionService());
        regDeviceData.setTseVersion(serviceAccess.getVersionManager().getVersionAllTses());
        regDeviceData.setAppPackageName(serviceAccess.getApplicationContext().getPackageName());
    }

    @Override
    public void getServiceProperties(final String requestId, final GetServicePropertiesListener getServicePropertiesListener) {
        // The listener is stored before the thread starts, so both the success and the error path
        // can look it up under requestId.
        serviceAccess.getListenerAccess().setListener(requestId, getServicePropertiesListener);

        // the properties are built on a background thread, the result is delivered via the UI callback
        new Thread(() -> requestServiceProperties(requestId)).start();

    }

    /**
     * Any Throwable is wrapped into a SmartIdError tagged with this class's component and class
     * ids.
     */
    private void notifyError(Throwable t, String requestId) {
        //deliver error callback to Ui Thread
        serviceAccess.getCallbackManager().notifyErrorToUI(requestId,
                serviceAccess.getListenerAccess().getListener(requestId, true, GetServicePropertiesListener.class),
                SmartIdError.from(createErrorContext(), t));
    }

    private void postPropertiesToUi(ServiceProperties serviceProperties, final String requestId) {
        // Only the delivery is queued for the UI thread; the properties were already built on the
        // background thread.
        serviceAccess.getCallbackManager().notifyUI(() -> deliverServiceProperties(requestId, serviceProperties));
    }

    private void deliverServiceProperties(final String requestId, final ServiceProperties serviceProperties) {
        GetServicePropertiesListener listener = serviceAccess.getListenerAccess().getListener(requestId, true,
                GetServicePropertiesListener.class);
        // With no listener stored under requestId, the result is dropped without any callback.
        if (listener != null) {
            listener.onGetServicePropertiesSuccess(requestId, new GetServicePropertiesResp(requestId, serviceProperties));
        }
    }

    /**
     * Builds a new context on each call, tagged SERVICE and SERVICE_PROPERTIES_MANAGER_IMPL, so
     * errors can be traced to this class.
     */
    private SmartIdErrorContext createErrorContext() {
        return new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.SERVICE_PROPERTIES_MANAGER_IMPL);
    }

}
