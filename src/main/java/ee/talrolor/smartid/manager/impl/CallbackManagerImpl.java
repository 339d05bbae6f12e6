/*
 * Delivers failure callbacks to listeners of many request kinds. notifyError replaces a null error
 * with a generic unknown-service error. It then walks an instanceof chain and calls the first
 * matching listener type's ...Failed(requestId, error) method. A listener of no known type is
 * handled by reflection, which invokes every method it declares that takes (String, SmartIdError).
 * notifyErrorToUI wraps the same delivery in a runnable and posts it to the main looper through
 * notifyUI, so the callback runs later on the Android main thread rather than on the caller's
 * thread.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.CreateTransactionForDeviceLinkListener;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.EncryptKeyListener;
import ee.talrolor.smartid.inter.GenerateKeysListener;
import ee.talrolor.smartid.inter.GetAccountStatusListener;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener;
import ee.talrolor.smartid.inter.GetDeviceAttestationListener;
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;
import ee.talrolor.smartid.inter.GetKeyPinLengthListener;
import ee.talrolor.smartid.inter.GetPRNGTestResultListener;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.RefreshCloneDetectionListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Log;

import java.lang.reflect.Method;

public class CallbackManagerImpl implements CallbackManager {

    private final Log log = Log.getInstance(this);
    private static int callCounter = 1;
    private static int stepIndex;
    /**
     * Supplies the application context for the default error message and is handed to every error
     * context this class creates.
     */
    private final ServiceAccess serviceAccess;

    public CallbackManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    /**
     * Entry point for the runnable posted by notifyErrorToUI; it hands the captured arguments
     * straight to notifyError.
     */
    private void notifyErrorSafely(String requestId, ServiceListener listener, SmartIdError error) {
        int i = 2 % 2;
        int i2 = callCounter + 25;
        stepIndex = i2 % 128;
        int i3 = i2 % 2;
        notifyError(requestId, listener, error);
        if (i3 != 0) {
            throw null;
        }
        int i4 = stepIndex + 125;
        callCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The branches are tested in order and only the first match is called. A listener implementing
     * both ConfirmTransactionListener and AddAccountListener therefore receives only
     * onConfirmTransactionFailed. A null listener fails every instanceof test and the final null
     * check, so the error is dropped without any callback.
     */
    @Override
    public void notifyError(final String requestId, final ServiceListener serviceListener, SmartIdError error) {
        int i = 2 % 2;
        int i2 = callCounter + 87;
        stepIndex = i2 % 128;
        int i3 = i2 % 2;
        // Guarantees callbacks never receive a null error. The default carries code 0, the
        // localized service_err_unknown text, and a context tagged with this class.
        if (error == null) {
            error = SmartIdError.from(createErrorContext(), 0L, serviceAccess.getApplicationContext().getString(R.string.service_err_unknown));
        }
        // ConfirmTransactionListener is checked first, so it wins over any other listener
        // interface the same object also implements.
        if (serviceListener instanceof ConfirmTransactionListener) {
            int i4 = stepIndex + 81;
            callCounter = i4 % 128;
            if (i4 % 2 == 0) {
                ((ConfirmTransactionListener) serviceListener).onConfirmTransactionFailed(requestId, error);
                ((Object) null).hashCode();
                throw null;
            }
            ((ConfirmTransactionListener) serviceListener).onConfirmTransactionFailed(requestId, error);
        } else if (serviceListener instanceof CancelTransactionListener) {
            ((CancelTransactionListener) serviceListener).onCancelTransactionFailed(requestId, error);
        } else if (serviceListener instanceof CreateTransactionForDeviceLinkListener) {
            ((CreateTransactionForDeviceLinkListener) serviceListener).onCreateTransactionForDeviceLinkFailed(requestId, error);
        } else if (serviceListener instanceof RefreshCloneDetectionListener) {
            ((RefreshCloneDetectionListener) serviceListener).onRefreshCloneDetectionFailed(requestId, error);
            int i5 = callCounter + 91;
            stepIndex = i5 % 128;
            if (i5 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else if (serviceListener instanceof AddAccountListener) {
            ((AddAccountListener) serviceListener).onAddAccountFailed(requestId, error);
        } else if (serviceListener instanceof GenerateKeysListener) {
            int i6 = stepIndex + 25;
            callCounter = i6 % 128;
            int i7 = i6 % 2;
            ((GenerateKeysListener) serviceListener).onGenerateKeysFailed(requestId, error);
        } else if (serviceListener instanceof GetAccountsListener) {
            ((GetAccountsListener) serviceListener).onGetAccountsFailed(requestId, error);
        } else if (serviceListener instanceof GetPendingOperationListener) {
            int i8 = callCounter + 25;
            stepIndex = i8 % 128;
            int i9 = i8 % 2;
            ((GetPendingOperationListener) serviceListener).onGetPendingOperationFailed(requestId, error);
        } else if (serviceListener instanceof GetTransactionListener) {
            ((GetTransactionListener) serviceListener).onGetTransactionFailed(requestId, error);
        } else if (serviceListener instanceof InitServiceListener) {
            ((InitServiceListener) serviceListener).onInitServiceFailed(requestId, error);
        } else if (serviceListener instanceof SetPushNotificationConfigurationListener) {
            ((SetPushNotificationConfigurationListener) serviceListener).onSetPushNotificationConfigurationFailed(requestId, error);
        } else if (serviceListener instanceof UpdateDeviceListener) {
            ((UpdateDeviceListener) serviceListener).onUpdateDeviceFailed(requestId, error);
        } else if (serviceListener instanceof DeleteAccountListener) {
            ((DeleteAccountListener) serviceListener).onDeleteAccountFailed(requestId, error);
        } else if (serviceListener instanceof GetRPRequestListener) {
            ((GetRPRequestListener) serviceListener).onGetRPRequestFailed(requestId, error);
        } else if (serviceListener instanceof ConfirmRPRequestListener) {
            ((ConfirmRPRequestListener) serviceListener).onConfirmRPRequestFailed(requestId, error);
        } else if (serviceListener instanceof GetKeyPinLengthListener) {
            ((GetKeyPinLengthListener) serviceListener).onGetKeyPinLengthFailed(requestId, error);
        } else if (serviceListener instanceof GetAccountStatusListener) {
            ((GetAccountStatusListener) serviceListener).onGetAccountStatusFailed(requestId, error);
        } else if (serviceListener instanceof GetRegistrationTokenListener) {
            ((GetRegistrationTokenListener) serviceListener).onGetRegistrationTokenFailed(requestId, error);
        } else if (serviceListener instanceof EncryptKeyListener) {
            ((EncryptKeyListener) serviceListener).onEncryptKeyFailed(requestId, error);
        } else if (serviceListener instanceof CheckLocalPendingStateListener) {
            ((CheckLocalPendingStateListener) serviceListener).onCheckLocalPendingStateFailed(requestId, error);
            int i10 = callCounter + 111;
            stepIndex = i10 % 128;
            int i11 = i10 % 2;
        } else if (serviceListener instanceof CancelRPRequestListener) {
            ((CancelRPRequestListener) serviceListener).onCancelRPRequestFailed(requestId, error);
        } else if (serviceListener instanceof CreateTransactionForRPRequestListener) {
            ((CreateTransactionForRPRequestListener) serviceListener).onCreateTransactionForRPRequestFailed(requestId, error);
        } else if (serviceListener instanceof GetDeviceAttestationListener) {
            ((GetDeviceAttestationListener) serviceListener).onGetDeviceAttestationFailed(requestId, error);
        } else if (serviceListener instanceof VerifyTransactionVerificationCodeListener) {
            int i12 = callCounter + 65;
            stepIndex = i12 % 128;
            if (i12 % 2 != 0) {
                ((VerifyTransactionVerificationCodeListener) serviceListener).onVerifyTransactionVerificationCodeFailed(requestId, error);
                ((Object) null).hashCode();
                throw null;
            }
            ((VerifyTransactionVerificationCodeListener) serviceListener).onVerifyTransactionVerificationCodeFailed(requestId, error);
        } else if (serviceListener instanceof GetDeviceFingerprintListener) {
            ((GetDeviceFingerprintListener) serviceListener).onGetDeviceFingerprintFailed(requestId, error);
        } else if (serviceListener instanceof GetPRNGTestResultListener) {
            ((GetPRNGTestResultListener) serviceListener).onGetPRNGTestResultFailed(requestId, error);
        } else if (serviceListener instanceof GetAppInstanceUUIDListener) {
            int i13 = callCounter + 53;
            stepIndex = i13 % 128;
            int i14 = i13 % 2;
            ((GetAppInstanceUUIDListener) serviceListener).onGetAppInstanceUUIDFailed(requestId, error);
        } else if (serviceListener instanceof GetServicePropertiesListener) {
            ((GetServicePropertiesListener) serviceListener).onGetServicePropertiesFailed(requestId, error);
        } else if (serviceListener instanceof ReKeyListener) {
            ((ReKeyListener) serviceListener).onReKeyFailed(requestId, error);
        } else if (serviceListener != null) {
            // Fall back to any declared method taking (String, SmartIdError)
            Method[] methods = serviceListener.getClass().getDeclaredMethods();
            // Reflection fallback for listener types not named above. It uses getDeclaredMethods,
            // so only methods declared directly on the listener's own class are seen, not
            // inherited ones.
            if (methods != null) {
                int length = methods.length;
                int i15 = 0;
                int i16 = stepIndex + 27;
                callCounter = i16 % 128;
                if (i16 % 2 == 0) {
                    i15 = 1;
                }
                // Every matching method is invoked, not just the first. A listener class that
                // declares two such methods gets both called with the same requestId and error.
                for (int i17 = i15; i17 < length; i17++) {
                    Method method = methods[i17];
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Parameter types are matched by exact canonical name. A method taking Object,
                    // a supertype or a subtype of SmartIdError, or any other parameter count, is
                    // not called.
                    if (parameterTypes != null && parameterTypes.length == 2 && TextUtils.equals(parameterTypes[0].getCanonicalName(), String.class.getCanonicalName()) && TextUtils.equals(parameterTypes[1].getCanonicalName(), SmartIdError.class.getCanonicalName())) {
                        int i18 = callCounter + 65;
                        stepIndex = i18 % 128;
                        int i19 = i18 % 2;
                        // Any exception from invoke is swallowed, including errors thrown inside
                        // the listener and access failures for methods this class may not call.
                        // One bad method does not stop the loop from trying the rest.
                        try {
                            String methodName = method.getName();
                            method.invoke(serviceListener, requestId, error);
                        } catch (Exception e) {
                        }
                    } else {
                        method.getName();
                    }
                }
            }
        }
    }

    /**
     * Returns at once; the listener is notified later when the main thread runs the posted
     * runnable. The lambda captures requestId, listener and error as they are at this call.
     */
    @Override
    public void notifyErrorToUI(String requestId, ServiceListener serviceListener, SmartIdError error) {
        int i = 2 % 2;
        notifyUI(() -> notifyErrorSafely(requestId, serviceListener, error));
        int i2 = callCounter + 99;
        stepIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Creates a new Handler on the main looper for each call, so it can be used from any thread.
     * Runnables posted this way run on the main thread in the order they were posted.
     */
    @Override
    public void notifyUI(Runnable runnable) {
        int i = 2 % 2;
        new Handler(Looper.getMainLooper()).post(runnable);
        int i2 = stepIndex + 51;
        callCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Each call builds a new context tagged with the SERVICE component and the
     * CALLBACK_MANAGER_IMPL class, so the default error identifies where it came from.
     */
    private SmartIdErrorContext createErrorContext() {
        int i = 2 % 2;
        SmartIdErrorContext context = new ReusableSmartIdErrorContext(this.serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.CALLBACK_MANAGER_IMPL);
        int i2 = stepIndex + 37;
        callCounter = i2 % 128;
        int i3 = i2 % 2;
        return context;
    }
}
