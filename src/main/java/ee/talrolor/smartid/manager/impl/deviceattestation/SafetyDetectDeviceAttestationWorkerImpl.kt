/*
 * Runs a device attestation through the HMS Safety Detect system-integrity API, reached only by
 * reflection on class and method names, and reports the outcome to a UI listener. execute takes a
 * wake lock and hands the work to the given executor. startSafetyDetectCheckSync then checks the
 * nonce, reads the app id, calls attestAndValidateLocally, stores the result and finally posts it
 * to the listener and releases the wake lock. attestAndValidateLocally builds the request, waits
 * on the task and passes the returned JWS string to the validator, turning each failing stage into
 * a SafetyDetect result with its own error code instead of an exception.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.dto.deviceattestation.SafetyDetectAttestation
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceAttestationResp
import ee.talrolor.smartid.inter.GetDeviceAttestationListener
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.inter.SmartIdErrorContext
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationWorker
import ee.talrolor.smartid.manager.inter.deviceattestation.SafetyDetectDeviceAttestationValidator
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId
import ee.talrolor.smartid.util.Log

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor

/**
 * Acts both as the worker and as a validator, delegating validation to a
 * SafetyDetectDeviceAttestationValidatorImpl built from the same serviceAccess.
 */
class SafetyDetectDeviceAttestationWorkerImpl(val serviceAccess: ServiceAccess) :
    SafetyDetectDeviceAttestationWorker, SafetyDetectDeviceAttestationValidator {

    private val validator = SafetyDetectDeviceAttestationValidatorImpl(serviceAccess)

    /**
     * Created on first use and then reused as the context for every SmartIdError this worker
     * builds.
     */
    private val errorContext: SmartIdErrorContext by lazy {
        ReusableSmartIdErrorContext(
            serviceAccess,
            TechnicalErrorComponentId.SERVICE,
            TechnicalErrorClassId.SYS_INTEGRITY_WORKER_IMPL
        )
    }
    private val log = Log.getInstance(this)

    /**
     * True only when the HMS availability call returns the success code, the HMS Core version
     * check passes and a Safety Detect client can be created; all three are recomputed by
     * reflection on each call.
     */
    override fun isAvailable(): Boolean {
        return isHMSCoreAPIAvailableAndOperational()
                && isHMSCoreVersionAtLeastTheRequiredMinimum()
                && isSafetyDetectAvailable()
    }

    /**
     * The wake lock is taken on the caller's thread before the work is queued, and
     * startSafetyDetectCheckSync releases it in its finally block once the task runs.
     */
    override fun execute(listenerTag: String, nonce: DeviceAttestationNonce, executor: Executor) {
        serviceAccess.acquireWakeLockForService()
        executor.execute {
            startSafetyDetectCheckSync(listenerTag, nonce)
        }
    }

    /**
     * Also used by attestAndValidateLocally, so local validation goes through the same validator
     * instance.
     */
    override fun validateAttestationResponse(jwsResult: String?, originalNonce: ByteArray): DeviceAttestationWorkerResult {
        return validator.validateAttestationResponse(jwsResult, originalNonce)
    }

    /**
     * The error passed to notifyIfEmpty, reported when the nonce bytes are empty.
     */
    private fun createNonceNotValidError(): SmartIdError {
        return SmartIdError.from(
            errorContext,
            SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_NONCE_INVALID,
            serviceAccess.applicationContext.getString(R.string.service_err_invalid_nonce_value)
        )
    }

    /**
     * Always returns a result. A failed HMS status check gives HMS_CORE_NOT_AVAILABLE, and each
     * stage that throws maps to its own error code. Anything escaping the inner blocks, including
     * a throw from validation, gives INVALID_LOCAL_CONFIGURATION. Only a failed result fetch
     * carries a nonzero API status.
     */
    private fun attestAndValidateLocally(appId: String, nonce: ByteArray): DeviceAttestationWorkerResult {
        // Locks on the class object, so attestations from every instance run one at a time, and
        // concurrent executor threads block here.
        synchronized(SafetyDetectDeviceAttestationWorkerImpl::class.java) {
            try {
                if (!isHMSCoreAPIAvailableAndOperational()) {
                    return DeviceAttestationWorkerResult.SafetyDetect(
                        SafetyDetectAttestation(
                            null,
                            SmartIdError.ERROR_CODE_SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE,
                            0
                        )
                    )
                }
                // A missing client, class or method, or a failed invocation while building the
                // request, is reported as REQUEST_CREATION_ISSUE, and the throwable is kept for
                // the error report.
                val attestationCall = try {
                    getSafetyDetectAttestTask(appId, nonce)
                } catch (e: Throwable) {
                    return DeviceAttestationWorkerResult.SafetyDetect(
                        SafetyDetectAttestation(
                            null,
                            SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE,
                            0
                        ),
                        e
                    )
                }
                // Blocks until the HMS task finishes. A failure, usually wrapped in
                // InvocationTargetException by reflection, is searched for an HMS ApiException
                // status.
                val safetyDetectAttestationData = try {
                    getSafetyDetectAttestResult(attestationCall)
                } catch (e: Throwable) {
                    val attestationApiError = getAttestationApiError(e)
                    return DeviceAttestationWorkerResult.SafetyDetect(
                        SafetyDetectAttestation(
                            null,
                            getSplitKeyAttestationErrorCodeBasedOnAttestationApiError(attestationApiError),
                            attestationApiError
                        ),
                        e
                    )
                }

                // The JWS string and the same nonce bytes that were sent go to the validator,
                // which decides success.
                return validateAttestationResponse(safetyDetectAttestationData, nonce)
            } catch (e: Throwable) {
                return DeviceAttestationWorkerResult.SafetyDetect(
                    SafetyDetectAttestation(
                        null,
                        SmartIdError.ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION,
                        0
                    ),
                    e
                )
            }
        }
    }

    /**
     * Builds a SysIntegrityRequest with the app id, the nonce and PS256, then calls sysIntegrity
     * on the client and returns the task object. requireNotNull turns a null client or a null task
     * into an IllegalArgumentException.
     */
    private fun getSafetyDetectAttestTask(appId: String, nonce: ByteArray): Any {
        return requireNotNull(getSafetyDetectClient()).let {
            val sysIntegrityRequestClass =
                Class.forName("com.huawei.hms.support.api.entity.safetydetect.SysIntegrityRequest")
            val sysIntegrityRequest = sysIntegrityRequestClass.getDeclaredConstructor().newInstance()
            sysIntegrityRequestClass.getMethod("setAppId", String::class.java)
                .invoke(sysIntegrityRequest, appId)
            sysIntegrityRequestClass.getMethod("setNonce", ByteArray::class.java)
                .invoke(sysIntegrityRequest, nonce)
            sysIntegrityRequestClass.getMethod("setAlg", String::class.java)
                .invoke(sysIntegrityRequest, VERIFICATION_ALG_PS256)
            requireNotNull(
                it.javaClass.getMethod("sysIntegrity", sysIntegrityRequestClass)
                    .invoke(it, sysIntegrityRequest)
            )
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * The task result is read through its getResult method and cast to String, so a null or
     * non-string value throws and is handled like any other fetch failure.
     */
    private fun getSafetyDetectAttestResult(objectAttestTask: Any): String {
        //  Tasks.await(Task<TResult> task) attests the device synchronously here
        val status = getAttestResponse(objectAttestTask);
        val statusGetResultMethod = status.javaClass.getMethod("getResult")
        return  statusGetResultMethod.invoke(status) as String
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Calls the static Tasks.await(Task) reflectively, which blocks until the task completes. In
     * this class it is reached only from work queued on the executor.
     */
    private fun getAttestResponse(objectAttestTask: Any): Any {
        val taskClass = Class.forName("com.huawei.hmf.tasks.Task")
        val tasksClass = Class.forName("com.huawei.hmf.tasks.Tasks")
        val awaitMethod = tasksClass.getMethod("await", taskClass)
        return requireNotNull(awaitMethod.invoke(tasksClass, objectAttestTask))
    }

    /**
     * Returns null instead of throwing when the classes are missing or getClient fails.
     * isAvailable reads this as unavailable, and getSafetyDetectAttestTask turns it into an
     * exception.
     */
    private fun getSafetyDetectClient(): Any? {
        return try {
            val safetyDetectClass = Class.forName("com.huawei.hms.support.api.safetydetect.SafetyDetect")
            val getClientMethod = safetyDetectClass.getMethod("getClient", Context::class.java)
            getClientMethod.invoke(safetyDetectClass, serviceAccess.applicationContext)
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * Walks the cause chain from the outermost throwable and returns the status of the first
     * exception whose class is the HMS ApiException, or 0 when there is none. For example, an
     * InvocationTargetException wrapping an ApiException with status 19002 yields 19002.
     */
    private fun getAttestationApiError(throwable: Throwable): Int {
        var apiError: Throwable? = throwable
        while (apiError != null) {
            if (isSafetyDetectAttestationApiException(apiError)) {
                return getSafetyDetectApiExceptionStatusCode(apiError)
            }
            apiError = apiError.cause
        }
        return 0
    }

    /**
     * Status 19002 maps to the network-connection error code. Any other status, including 0, maps
     * to the general process error.
     */
    private fun getSplitKeyAttestationErrorCodeBasedOnAttestationApiError(attestationApiError: Int): Long {
        return when (attestationApiError) {
            19002 -> SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE
            else -> SmartIdError.ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE
        }
    }

    /**
     * Any failure here collapses to HMS_API_AVAILABILITY_CONNECTION_UNKNOWN (-1): a missing class
     * or method, an invocation error or a null status.
     */
    private fun getHMSCoreApiAvailabilityCode(): Int {
        return try {
            val hmsCoreApiAvailabilityClass =
                Class.forName("com.huawei.hms.api.HuaweiApiAvailability")
            val getInstanceMethod = hmsCoreApiAvailabilityClass.getMethod("getInstance")
            val hmsApiAvailabilityObj = getInstanceMethod.invoke(hmsCoreApiAvailabilityClass)
            val isHuaweiMobileServicesAvailableMethod =
                hmsCoreApiAvailabilityClass.getMethod("isHuaweiMobileNoticeAvailable", Context::class.java)
            val hmsStatusCode = isHuaweiMobileServicesAvailableMethod.invoke(hmsApiAvailabilityObj, serviceAccess.applicationContext) as Int?
                ?: throw IllegalArgumentException("HMS Core status code is null")
            hmsStatusCode
        } catch (throwable: Throwable) {
            HMS_API_AVAILABILITY_CONNECTION_UNKNOWN
        }
    }

    /**
     * A missing HMS Core package and a null versionName both give HMS_NO_VERSION_FOUND.
     */
    private fun getHMSVersion(): String {
        val packageManager = serviceAccess.applicationContext.packageManager
        return try {
            // From TIRAMISU onward the PackageInfoFlags overload is used; older releases use the
            // int-flag form.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(HMS_CORE_PACKAGE_NAME, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(HMS_CORE_PACKAGE_NAME, 0)
            }
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            HMS_NO_VERSION_FOUND
        } ?: HMS_NO_VERSION_FOUND
    }

    /**
     * A null status reads as 0. A reflection failure propagates, and inside
     * attestAndValidateLocally that ends as INVALID_LOCAL_CONFIGURATION.
     */
    private fun getSafetyDetectApiExceptionStatusCode(throwable: Throwable): Int {
        return try {
            val getStatusCodeMethod = throwable.javaClass.getMethod("getStatusCode")
            getStatusCodeMethod.invoke(throwable) as Int? ?: 0
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Delivery is posted through the callback manager, so the listener does not run on the
     * executor thread.
     */
    private fun handleSafetyDetectAttestationListenerCallback(
        listenerTag: String,
        result: DeviceAttestationWorkerResult
    ) {
        serviceAccess.callbackManager.notifyUI(
            Runnable {
                // When no GetDeviceAttestationListener is registered under the tag, the result is
                // dropped.
                val listener = serviceAccess.listenerAccess.getListener(
                    listenerTag,
                    true,
                    GetDeviceAttestationListener::class.java
                ) ?: return@Runnable

                // The attestation object decides success. Otherwise its error code, the captured
                // throwable and the attestation itself are wrapped into the SmartIdError that is
                // sent to the listener.
                if (result.deviceAttestation.isSuccessfulAttestationApiCall()) {
                    listener.onGetDeviceAttestationSuccess(
                        listenerTag,
                        GetDeviceAttestationResp(listenerTag, result.deviceAttestation)
                    )
                } else {
                    val error: SmartIdError = SmartIdError.from(
                        errorContext,
                        result.deviceAttestation.getErrorCode(),
                        serviceAccess.applicationContext.getString(R.string.service_text_safety_detect_attestation_get_data_failed),
                        result.throwable,
                        result.deviceAttestation
                    )
                    listener.onGetDeviceAttestationFailed(
                        listenerTag,
                        error
                    )
                }
            }
        )
    }

    private fun isHMSCoreAPIAvailableAndOperational(): Boolean {
        return getHMSCoreApiAvailabilityCode() == HMS_API_AVAILABILITY_CONNECTION_SUCCESS
    }

    /**
     * Passes when the version string compares at or above
     * HMS_MIN_REQUIRED_VERSION_FOR_SAFETY_DETECT with String.compareTo, and also when no version
     * could be read.
     */
    private fun isHMSCoreVersionAtLeastTheRequiredMinimum(): Boolean {
        val hmsCoreVersion = getHMSVersion()
        return (hmsCoreVersion.compareTo(HMS_MIN_REQUIRED_VERSION_FOR_SAFETY_DETECT) >= 0
                || hmsCoreVersion == HMS_NO_VERSION_FOUND)
    }

    /**
     * Matches on the canonical class name, so no HMS class is needed at compile time and
     * subclasses of ApiException do not match.
     */
    private fun isSafetyDetectAttestationApiException(throwable: Throwable): Boolean {
        return TextUtils.equals(throwable.javaClass.canonicalName, HMS_API_EXCEPTION_CLASS_NAME)
    }

    /**
     * Creates a client only to test that creation succeeds, then discards it.
     */
    private fun isSafetyDetectAvailable(): Boolean {
        return getSafetyDetectClient() != null
    }

    /**
     * Runs on the executor thread. The result starts as an INVALID_LOCAL_CONFIGURATION
     * placeholder, so a throw before attestation completes, such as a missing app id, still leaves
     * a failure to report.
     */
    private fun startSafetyDetectCheckSync(listenerTag: String, nonce: DeviceAttestationNonce) {
        var result: DeviceAttestationWorkerResult = DeviceAttestationWorkerResult.SafetyDetect(
            SafetyDetectAttestation(
                null,
                SmartIdError.ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION,
                0
            )
        )
        try {
            val valueValidator = serviceAccess.valueValidator
            // For an empty nonce, notifyIfEmpty reports the invalid-nonce error and returns true,
            // which ends the work early. The finally block still runs and releases the wake lock.
            if (valueValidator.notifyIfEmpty(
                    listenerTag,
                    GetDeviceAttestationListener::class.java,
                    createNonceNotValidError(),
                    nonce.nonceBytes
                )
            ) {
                return
            }
            val appId: String = requireNotNull(serviceAccess.propertiesManager.safetyDetectAppId)
            result = attestAndValidateLocally(appId, nonce.nonceBytes)
            // Only a result returned by attestAndValidateLocally is stored, whether it succeeded
            // or not; the placeholder is never stored.
            serviceAccess.updateDeviceManager.setLastDeviceAttestation(result.deviceAttestation)
        } catch (t: Throwable) {
            // The listener is notified below with the last known result
        } finally {
            // Callback failures are swallowed so that the wake lock release below always runs.
            try {
                handleSafetyDetectAttestationListenerCallback(listenerTag, result)
            } catch (t: Throwable) {
            }
            serviceAccess.releaseWakeLockForService()
        }
    }

    companion object {
        /**
         * Returned when the HMS status cannot be read, so it never matches the success code 0.
         */
        const val HMS_API_AVAILABILITY_CONNECTION_UNKNOWN: Int = -1
        const val HMS_API_AVAILABILITY_CONNECTION_SUCCESS: Int = 0
        const val HMS_API_EXCEPTION_CLASS_NAME: String = "com.huawei.hms.common.ApiException"
        const val HMS_CORE_PACKAGE_NAME: String = "com.huawei.hwid"
        const val HMS_MIN_REQUIRED_VERSION_FOR_SAFETY_DETECT: String = "4.0.0.300"
        /**
         * Version returned when HMS Core is missing or reports no version, and accepted explicitly
         * by the version check.
         */
        const val HMS_NO_VERSION_FOUND: String = "0.0.0.000"
        const val VERIFICATION_ALG_PS256: String = "PS256"
    }
}
