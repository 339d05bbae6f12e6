/*
 * Runs a device attestation on a background thread and reports the outcome to a registered
 * GetDeviceAttestationListener. execute takes a wake lock and starts a thread that checks the
 * cloud response JSON and reads the API key. Under a class-wide lock, that thread then checks
 * Google Play Services availability, asks the SafetyNet client to attest the nonce, blocks for the
 * JWS result and hands it to the validator. Each failure along that path becomes a failed
 * SafetyNetAttestation with its own error code and, where there is one, the throwable. The result
 * is posted through the CallbackManager, and the wake lock is released afterwards.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation;
import ee.talrolor.smartid.dto.deviceattestation.SafetyNetAttestation;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceAttestationResp;
import ee.talrolor.smartid.inter.GetDeviceAttestationListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyNetDeviceAttestationValidator;
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyNetDeviceAttestationWorker;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerDeviceAttestation;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class SafetyNetDeviceAttestationWorkerImpl implements
        SafetyNetDeviceAttestationWorker {
    /**
     * These values are compared with status codes read by reflection. The network-error value
     * alone decides between codes 50010 and 50011 after a failed await. UNKNOWN is returned
     * whenever availability cannot be read, and it never equals SUCCESS.
     */
    private static final int GOOGLE_API_AVAILABILITY_CONNECTION_NETWORK_ERROR = 7;
    private static final int GOOGLE_API_AVAILABILITY_CONNECTION_SUCCESS = 0;
    private static final int GOOGLE_API_AVAILABILITY_CONNECTION_UNKNOWN = -1;

    private final Log log;
    private final ServiceAccess serviceAccess;
    private final SafetyNetDeviceAttestationValidator validator;

    public SafetyNetDeviceAttestationWorkerImpl(ServiceAccess serviceAccess) {
        this.log = Log.getInstance(this);
        this.serviceAccess = serviceAccess;
        // The validator shares the same ServiceAccess as this worker.
        this.validator = new SafetyNetDeviceAttestationValidatorImpl(serviceAccess);
    }

    @Override
    public void execute(final String cloudServiceResponseJson, final byte[] originalNonceValue) {
        // The matching release is the last step of startSafetyNetCheckSync on the worker thread,
        // after the listener callback has been posted.
        this.serviceAccess.acquireWakeLockForService();
        // A new plain thread is started per call, so concurrent calls overlap here and are
        // serialized only inside attestAndValidateLocally.
        new Thread(() -> startSafetyNetCheckSync(cloudServiceResponseJson, originalNonceValue)).start();
    }

    void startSafetyNetCheckSync(String cloudServiceResponseJson, byte[] originalNonceValue) {
        // This default failure (50007, no throwable) stays the result when notifyIfEmpty returns
        // true or when anything in the try block throws, for example a null API key.
        DeviceAttestationWorkerResult result = new DeviceAttestationWorkerResult.SafetyNet(
                SafetyNetAttestation.create(null, null, false, 50007L), null);
        try {
            ValueValidator valueValidator = serviceAccess.getValueValidator();
            // The invalid-nonce error is built before the emptiness check and passed to
            // notifyIfEmpty together with the nonce.
            SmartIdError smartIdError = SmartIdError.from(serviceAccess, 50013L,
                    serviceAccess.getApplicationContext().getString(R.string.err_invalid_nonce_value),
                    getTechnicalErrorComponentId(), getTechnicalErrorClassId());
            if (!valueValidator.notifyIfEmpty(cloudServiceResponseJson, GetDeviceAttestationListener.class,
                    smartIdError, originalNonceValue)) {
                PropertiesManagerDeviceAttestation propertiesManager = serviceAccess.getPropertiesManager();
                // A null key throws NullPointerException here, which the catch below absorbs,
                // leaving the default result.
                String googleApiKey = Objects.requireNonNull(propertiesManager.getPropSafetyNetAPIKey());
                result = attestAndValidateLocally(googleApiKey, originalNonceValue, serviceAccess.getClockAccess());
            }
        } catch (Throwable ignored) {
            // the listener is notified with the current result
        }
        // This runs after the try block on every path, so the listener lookup and the wake lock
        // release are not skipped by attestation failures.
        handleSafetyNetAttestationListenerCallback(cloudServiceResponseJson, result);
        serviceAccess.releaseWakeLockForService();
    }

    private void handleSafetyNetAttestationListenerCallback(String cloudServiceResponseJson, DeviceAttestationWorkerResult attestationResult) {
        try {
            CallbackManager callbackManager = serviceAccess.getCallbackManager();
            // The listener call is handed to notifyUI rather than run on this worker thread.
            // Exceptions while getting the manager or posting are swallowed so that the wake lock
            // is still released.
            callbackManager.notifyUI(() -> notifyListenerOfAttestation(cloudServiceResponseJson, attestationResult));
        } catch (Throwable ignored) {
            // nothing to notify
        }
    }

    private void notifyListenerOfAttestation(String cloudServiceResponseJson, DeviceAttestationWorkerResult attestationResult) {
        ListenerAccess listenerAccess = serviceAccess.getListenerAccess();
        // The listener is looked up using the same response JSON string that is later echoed back
        // in both callbacks.
        GetDeviceAttestationListener listener = listenerAccess.getListener(cloudServiceResponseJson, true, GetDeviceAttestationListener.class);
        // On success the response wraps the DeviceAttestation; when no listener is found, neither
        // branch runs and the result is dropped.
        if (listener != null && attestationResult.getDeviceAttestation().isSuccess()) {
            listener.onGetDeviceAttestationSuccess(cloudServiceResponseJson,
                    new GetDeviceAttestationResp(cloudServiceResponseJson, attestationResult.getDeviceAttestation()));
            return;
        }
        if (listener != null) {
            Bundle bundle = new Bundle();
            DeviceAttestation deviceAttestation = attestationResult.getDeviceAttestation();
            // The failure bundle carries the whole DeviceAttestation, so a receiver can read its
            // error code from the parcelable as well as from the SmartIdError.
            bundle.putParcelable("ee.talrolor.smartid.EXTRA_DEVICE_ATTESTATION", deviceAttestation);
            long errorCode = attestationResult.getDeviceAttestation().getErrorCode();
            String ico_msgs = serviceAccess.getApplicationContext().getString(R.string.text_safetynet_attestation_get_data_failed);
            // The throwable is null for the 50007 default and for 50008, so developer info then
            // comes from Util.toString(null).
            String developerInfo = Util.toString(attestationResult.getThrowable());
            String techErrorComponentId = getTechnicalErrorComponentId();
            String technicalErrorClassId = getTechnicalErrorClassId();
            listener.onGetDeviceAttestationFailed(cloudServiceResponseJson, SmartIdError.from(serviceAccess, errorCode,
                    ico_msgs, developerInfo, bundle, techErrorComponentId, technicalErrorClassId));
        }
    }

    @SuppressLint({"VisibleForTests"})
    private DeviceAttestationWorkerResult attestAndValidateLocally(String googleApiKey, byte[] originalNonceValue, WallClock wallClock) {
        // The lock is on the class, so attestations from every instance and thread run one at a
        // time.
        synchronized (SafetyNetDeviceAttestationWorkerImpl.class) {
            wallClock.currentTimeMillis();
            try {
                // Error codes by stage: Play Services unavailable gives 50008, task creation
                // failure 50009, await failure 50010 or 50011, and anything else, including a
                // throwing validator, 50007.
                if (!isGooglePlayServicesApiAvailableAndOperational()) {
                    return new DeviceAttestationWorkerResult.SafetyNet(SafetyNetAttestation.create(null, null, false, 50008L), null);
                }
                Object safetyNetAttestTask;
                try {
                    safetyNetAttestTask = getSafetyNetAttestTask(googleApiKey, originalNonceValue);
                } catch (Throwable th) {
                    return new DeviceAttestationWorkerResult.SafetyNet(SafetyNetAttestation.create(null, null, false, 50009L), th);
                }
                String safetyNetAttestResult;
                try {
                    safetyNetAttestResult = getSafetyNetAttestResult(safetyNetAttestTask);
                } catch (Throwable th) {
                    // Example: Tasks.await throws ExecutionException caused by an ApiException
                    // with status 7. Method.invoke wraps that in InvocationTargetException, whose
                    // cause is the ExecutionException, so the second branch of
                    // isSafetyNetConnectionError returns true and 50010 is chosen.
                    long errorCode = isSafetyNetConnectionError(th) ? 50010L : 50011L;
                    return new DeviceAttestationWorkerResult.SafetyNet(SafetyNetAttestation.create(null, null, false, errorCode), th);
                }
                // The validator receives the raw JWS string together with the original nonce and
                // builds the final result.
                return validator.validateAttestationResponse(safetyNetAttestResult, originalNonceValue);
            } catch (Throwable th) {
                return new DeviceAttestationWorkerResult.SafetyNet(SafetyNetAttestation.create(null, null, false, 50007L), th);
            } finally {
                wallClock.currentTimeMillis();
            }
        }
    }

    // SafetyNet classes are accessed via reflection so that the library stays optional
    private String getSafetyNetAttestResult(Object task) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object attestResponse = getAttestResponse(task);
        // getJwsResult is looked up on the runtime class of the response object.
        Method method = attestResponse.getClass().getMethod("getJwsResult");
        return (String) method.invoke(attestResponse, new Object[0]);
    }

    private Object getAttestResponse(Object task) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Tasks.await blocks until the task finishes, which is why this runs on the worker thread.
        // Because it is invoked reflectively, its exceptions arrive wrapped in
        // InvocationTargetException.
        Method method = Tasks.class.getMethod("await", Task.class);
        Object[] objArr = {task};
        Object invoke = method.invoke(Tasks.class, objArr);
        // A null response throws NullPointerException, which has no cause, so the caller maps it
        // to 50011.
        Objects.requireNonNull(invoke);
        return invoke;
    }

    private Object getSafetyNetAttestTask(String apiKey, byte[] nonce) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, NullPointerException {
        Object safetyNetClient = getSafetyNetClient();
        // A null client, from a missing SafetyNet class or a failing getClient, throws here and is
        // reported as 50009.
        Objects.requireNonNull(safetyNetClient);
        Method method = safetyNetClient.getClass().getMethod("attest", byte[].class, String.class);
        // Arguments follow the attest(byte[], String) signature looked up above: nonce first, then
        // the API key.
        Object[] objArr = {nonce, apiKey};
        Object invoke = method.invoke(safetyNetClient, objArr);
        Objects.requireNonNull(invoke);
        return invoke;
    }

    /**
     * Three shapes are recognised: t is itself an ExecutionException, its direct cause is one, or
     * its direct cause is an ApiException. Deeper nesting returns false.
     */
    private boolean isSafetyNetConnectionError(Throwable t) {
        if (t instanceof ExecutionException) {
            return isSafetyNetConnectionError((ExecutionException) t);
        }
        if (t.getCause() instanceof ExecutionException) {
            return isSafetyNetConnectionError((ExecutionException) t.getCause());
        }
        if (t.getCause() != null && isApiException(t.getCause())) {
            return isSafetyNetConnectionApiException(t.getCause());
        }
        return false;
    }

    private boolean isSafetyNetConnectionError(ExecutionException executionException) {
        if (executionException.getCause() != null && isApiException(executionException.getCause())) {
            return isSafetyNetConnectionApiException(executionException.getCause());
        }
        return false;
    }

    private boolean isApiException(Throwable t) {
        if (t == null) {
            return false;
        }
        try {
            // This is an exact class match, so subclasses of ApiException do not count. If the
            // class cannot be loaded, the answer is false.
            return t.getClass() == Class.forName("com.google.android.gms.common.api.ApiException");
        } catch (Throwable unused) {
            return false;
        }
    }

    private boolean isSafetyNetConnectionApiException(Throwable throwable) {
        try {
            // Any reflection failure or null status counts as not a connection error, which leads
            // to 50011.
            Method method = throwable.getClass().getMethod("getStatusCode");
            Integer num = (Integer) method.invoke(throwable, new Object[0]);
            Objects.requireNonNull(num);
            return num.intValue() == GOOGLE_API_AVAILABILITY_CONNECTION_NETWORK_ERROR;
        } catch (Throwable unused) {
            return false;
        }
    }

    @Override
    public boolean isAvailable() {
        // Short-circuit evaluation skips the client lookup when Play Services does not report
        // success.
        return isGooglePlayServicesApiAvailableAndOperational() && isSafetynetAvailable();
    }

    private boolean isSafetynetAvailable() {
        return getSafetyNetClient() != null;
    }

    /**
     * Every reflection or invocation failure yields null instead of an exception, and callers
     * treat null as unavailable.
     */
    private Object getSafetyNetClient() {
        try {
            Class<?> cls = Class.forName("com.google.android.gms.safetynet.SafetyNet");
            Method method = cls.getMethod("getClient", Context.class);
            Context applicationContext = this.serviceAccess.getApplicationContext();
            Object[] objArr = {applicationContext};
            return method.invoke(cls, objArr);
        } catch (Throwable e) {
            return null;
        }
    }

    private boolean isGooglePlayServicesApiAvailableAndOperational() {
        return getGooglePlayServicesApiAvailabilityCode() == GOOGLE_API_AVAILABILITY_CONNECTION_SUCCESS;
    }

    private int getGooglePlayServicesApiAvailabilityCode() {
        try {
            Class<?> cls = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            Method method = cls.getMethod("getInstance");
            Object invoke = method.invoke(cls, new Object[0]);
            Method method2 = cls.getMethod("isGooglePlayServicesAvailable", Context.class);
            Object[] objArr = {this.serviceAccess.getApplicationContext()};
            Integer num = (Integer) method2.invoke(invoke, objArr);
            // This throw is caught by the catch below, so a null status also returns UNKNOWN.
            if (num == null) {
                throw new IllegalArgumentException("Play Services status code is null");
            }
            return num.intValue();
        } catch (Throwable e) {
            return GOOGLE_API_AVAILABILITY_CONNECTION_UNKNOWN;
        }
    }

    private String getTechnicalErrorClassId() {
        // Fixed class and component ids are attached to every SmartIdError built here, both for
        // the invalid nonce and for attestation failures.
        return "6";
    }

    private String getTechnicalErrorComponentId() {
        return "1";
    }

}
