/*
 * Runs a device attestation through the Play Integrity API, reaching every Play Integrity and
 * Tasks class by reflection rather than by direct calls. execute takes a service wake lock and
 * queues startPlayIntegrityCheckSync on the given executor. That method checks the nonce,
 * Base64url-encodes it and calls attestAndValidateLocally, which creates the IntegrityManager,
 * builds the request, waits for the token and hands it to the validator delegate. Each failing
 * stage maps to its own SmartIdError code. The result is stored on the update device manager,
 * delivered to the tag's listener on the UI side, and the wake lock is then released.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ee.talrolor.smartid.R
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.dto.deviceattestation.PlayIntegrityAttestation
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceAttestationResp
import ee.talrolor.smartid.inter.GetDeviceAttestationListener
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.inter.SmartIdErrorContext
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationValidator
import ee.talrolor.smartid.manager.inter.deviceattestation.PlayIntegrityDeviceAttestationWorker
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId
import ee.talrolor.smartid.util.Log
import ee.talrolor.tse.v11.inter.WallClock
import android.util.Base64
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.Executor

/**
 * Acts as both worker and validator; validation is passed on unchanged to a
 * PlayIntegrityDeviceAttestationValidatorImpl built from the same ServiceAccess.
 */
internal class PlayIntegrityDeviceAttestationWorkerImpl(
    private val serviceAccess: ServiceAccess
) : PlayIntegrityDeviceAttestationWorker, PlayIntegrityDeviceAttestationValidator {

    companion object {

        /**
         * isPlayStoreInstalled checks this package and the one below; either one being installed
         * and enabled is enough.
         */
        private const val GOOGLE_PLAY_STORE_PACKAGE_1 = "com.android.vending"

        private const val GOOGLE_PLAY_STORE_PACKAGE_2 = "com.google.market"

    }

    private val validatorDelegate: PlayIntegrityDeviceAttestationValidatorImpl = PlayIntegrityDeviceAttestationValidatorImpl(
        serviceAccess
    )

    /**
     * Every SmartIdError built in this class is tagged with the SERVICE component and the
     * PLAY_INTEGRITY_WORKER_IMPL class id through this context.
     */
    private var errorContext: SmartIdErrorContext = ReusableSmartIdErrorContext(
        serviceAccess,
        TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.PLAY_INTEGRITY_WORKER_IMPL
    )

    private val log: Log = Log.getInstance(this)

    /**
     * The wake lock is taken on the calling thread before the work is queued, and the queued work
     * releases it in its finally block.
     */
    override fun execute(tag: String, nonce: DeviceAttestationNonce, executor: Executor) {
        serviceAccess.acquireWakeLockForService()
        executor.execute {
            startPlayIntegrityCheckSync(tag, nonce)
        }
    }

    /**
     * Evaluation stops early, so reflection is not attempted when neither Play Store package is
     * found.
     */
    override fun isAvailable(): Boolean {
        return isPlayStoreInstalled() && isPlayIntegrityAvailable()
    }

    override fun validateAttestationResponse(jweResult: String?): DeviceAttestationWorkerResult {
        return validatorDelegate.validateAttestationResponse(jweResult)
    }

    /**
     * The lock is the class object, so only one attestation runs at a time across all instances,
     * and the blocking token wait happens while the lock is held.
     */
    private fun attestAndValidateLocally(
        clockAccess: WallClock,
        cloudProjectNumber: Long?,
        nonce: String
    ): DeviceAttestationWorkerResult = synchronized(PlayIntegrityDeviceAttestationWorkerImpl::class.java) {
        clockAccess.currentTimeMillis()
        try {
            // When the IntegrityManager cannot be created, the result is NOT_AVAILABLE and carries
            // no throwable.
            if (!isPlayIntegrityAvailable()) {
                return DeviceAttestationWorkerResult.PlayIntegrity(
                    PlayIntegrityAttestation(
                        null,
                        SmartIdError.ERROR_CODE_PLAY_INTEGRITY_NOT_AVAILABLE,
                        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
                    ), null
                )
            }

            // Any failure while building the manager, the request or the task gives
            // REQUEST_CREATION_ISSUE and keeps the throwable for the listener's error.
            val objectAttestTask: Any = try {
                getPlayIntegrityAttestTask(
                    cloudProjectNumber,
                    nonce
                )
            } catch (e: Throwable) {
                return DeviceAttestationWorkerResult.PlayIntegrity(
                    PlayIntegrityAttestation(
                        null,
                        SmartIdError.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE,
                        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
                    ), e
                )
            }
            // This call blocks until the task completes; a failed task, a reflection error or a
            // null token all end in the catch below.
            val playIntegrityAttestResult: String? = try {
                getPlayIntegrityAttestResult(
                    objectAttestTask = objectAttestTask
                )
            } catch (e: Throwable) {
                // For example, a cause chain that holds an IntegrityServiceException with the
                // network error code gives NETWORK_CONNECTION_ISSUE, and every other case gives
                // PROCESS_ISSUE. The raw API code is kept in the attestation as well.
                val attestationApiError = getAttestationApiError(e)
                return DeviceAttestationWorkerResult.PlayIntegrity(
                    PlayIntegrityAttestation(
                        null,
                        getSplitKeyAttestationErrorCodeBasedOnAttestationApiError(
                            attestationApiError = attestationApiError
                        ),
                        attestationApiError
                    ), e
                )
            }
            // The validator's result is returned as is, whether it reports success or failure.
            return validateAttestationResponse(playIntegrityAttestResult)
        } catch (fatalError: Throwable) {
            // Anything not caught by the inner handlers, including a throw from validation, is
            // reported as INVALID_LOCAL_CONFIGURATION.
            return DeviceAttestationWorkerResult.PlayIntegrity(
                PlayIntegrityAttestation(
                    null,
                    SmartIdError.ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION,
                    PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
                ), fatalError
            )
        } finally {
            clockAccess.currentTimeMillis()
        }
    }

    /**
     * URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP drops line breaks, while '='
     * padding is kept. For example, the bytes 0xFB 0xFF encode to "-_8=".
     */
    private fun convertToBase64UrlEncodedString(nonceBytes: ByteArray): String {
        return Base64.encodeToString(nonceBytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Returns (IntegrityTokenRequest)IntegrityTokenRequest.builder().setNonce(nonce).setCloudProjectNumber(ProjectNumber).build()
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class
    )
    /**
     * The nonce is always set. The project number is set only when it is non-null, so a null value
     * leaves the builder's default in place. Long::class.java here is the primitive long type.
     */
    private fun createIntegrityTokenRequest(cloudProjectNumber: Long?, nonce: String): Any {
        val playIntegrityIntegrityTokenRequest =
            Class.forName("com.google.android.play.core.integrity.IntegrityTokenRequest")
        val builderMethod = playIntegrityIntegrityTokenRequest.getMethod("builder")
        val builder = builderMethod.invoke(playIntegrityIntegrityTokenRequest)
        val setNonceMethod = builder.javaClass.getMethod("setNonce", String::class.java)
        setNonceMethod.invoke(builder, nonce)

        if (cloudProjectNumber != null) {
            val setCloudProjectNumberMethod =
                builder.javaClass.getMethod("setCloudProjectNumber", Long::class.java)
            setCloudProjectNumberMethod?.invoke(builder, cloudProjectNumber)
        }
        val method = builder.javaClass.getMethod("build")
        return method.invoke(builder) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * A fresh error is created on every check and passed to notifyIfEmpty, which uses it when the
     * nonce bytes are empty.
     */
    private fun createNonceNotValidError(): SmartIdError =
        SmartIdError.from(
            errorContext,
            SmartIdError.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID,
            serviceAccess.applicationContext.getString(R.string.service_err_invalid_nonce_value)
        )

    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        NullPointerException::class
    )
    /**
     * Tasks.await is static, so the receiver argument is ignored. An exception thrown by the task
     * reaches the caller wrapped in InvocationTargetException, and a null response fails
     * requireNonNull with NullPointerException.
     */
    private fun getAttestResponse(
        objectAttestTask: Any
    ): Any {
        val tasksKlass = Class.forName("com.google.android.gms.tasks.Tasks")
        val awaitMethod = tasksKlass.getMethod(
            "await",
            Class.forName("com.google.android.gms.tasks.Task")
        )
        return Objects.requireNonNull(awaitMethod.invoke(tasksKlass, objectAttestTask))
    }

    /**
     * Walks the cause chain and returns the code of the first IntegrityServiceException it finds,
     * or NO_ERROR if none is found. The argument must be non-null, because a null argument fails
     * at the !! on the first pass; the only caller passes a caught exception.
     */
    private fun getAttestationApiError(error: Throwable?): Int {
        var currentError: Throwable? = error
        do {
            if (isPlayIntegrityServiceException(currentError)) {
                return getPlayIntegrityServiceExceptionErrorCode(currentError)
            } else {
                currentError = currentError!!.cause
            }
        } while (currentError != null)
        return PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
    }

    /**
     * Waits for the given integrity token Task and returns the token of its response.
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        NullPointerException::class
    )
    /**
     * The cast to String fails when token() returns null, so a null token lands in the caller's
     * PROCESS_ISSUE branch and is never returned as null.
     */
    private fun getPlayIntegrityAttestResult(objectAttestTask: Any): String? {
        return getAttestResponse(objectAttestTask).let { objectAttestResponse ->
            objectAttestResponse.javaClass
                .getMethod("token")
                .invoke(objectAttestResponse) as String
        }
    }

    /**
     * Requests an integrity token from the IntegrityManager and returns the resulting Task.
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        NullPointerException::class
    )
    /**
     * Every call creates a new IntegrityManager through getPlayIntegrityManager; no manager is
     * cached between attestations.
     */
    private fun getPlayIntegrityAttestTask(
        cloudProjectNumber: Long?, nonce: String
    ): Any {
        val integrityManager = getPlayIntegrityManager()

        val objectAttestTask = integrityManager.javaClass.getMethod(
            "requestIntegrityToken",
            Class.forName("com.google.android.play.core.integrity.IntegrityTokenRequest")
        ).invoke(
            integrityManager,
            createIntegrityTokenRequest(
                cloudProjectNumber,
                nonce
            )
        ) ?: throw IllegalArgumentException("Required value was null.")
        return objectAttestTask
    }

    /**
     * Returns the IntegrityManager.
     *
     * IntegrityManagerFactory.create(context);
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        NullPointerException::class
    )
    /**
     * create is a static factory, so the class object passed as receiver is ignored; the
     * application context is used so that no shorter-lived context is held.
     */
    private fun getPlayIntegrityManager(): Any {
        val managerFactoryClass = Class.forName("com.google.android.play.core.integrity.IntegrityManagerFactory")
        val createMethod = managerFactoryClass.getMethod("create", Context::class.java)
        return createMethod.invoke(managerFactoryClass, serviceAccess.applicationContext) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Any failure, including a missing getErrorCode method or a non-Int result, gives NO_ERROR
     * instead of throwing.
     */
    private fun getPlayIntegrityServiceExceptionErrorCode(throwable: Throwable?): Int {
        return try {
            val method = throwable?.javaClass?.getMethod("getErrorCode")
            val invoke = method?.invoke(throwable)
            invoke as Int
        } catch (throwable2: Throwable) {
            PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
        }
    }

    /**
     * Only the network error code gets its own SmartIdError code; every other API code, NO_ERROR
     * included, maps to the general process issue.
     */
    private fun getSplitKeyAttestationErrorCodeBasedOnAttestationApiError(attestationApiError: Int): Long {
        return if (attestationApiError == PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NETWORK_ERROR) {
            SmartIdError.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE
        } else SmartIdError.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE
    }

    /**
     * Runs inside callbackManager.notifyUI. If no listener is found for the tag, the result is
     * dropped without notice. On failure, the listener receives the error code, the throwable and
     * the attestation itself.
     */
    private fun handlePlayIntegrityAttestationListenerCallback(
        tag: String, result: DeviceAttestationWorkerResult?
    ) {
        serviceAccess.callbackManager.notifyUI {
            val listener: GetDeviceAttestationListener? =
                serviceAccess.listenerAccess.getListener(
                    tag, true,
                    GetDeviceAttestationListener::class.java
                )
            if (listener != null) {
                if (result!!.deviceAttestation!!.isSuccessfulAttestationApiCall()) {
                    listener.onGetDeviceAttestationSuccess(
                        tag, GetDeviceAttestationResp(
                            tag, result.deviceAttestation
                        )
                    )
                } else {
                    val error = SmartIdError.from(
                        errorContext,
                        result.deviceAttestation!!.getErrorCode(),
                        serviceAccess.applicationContext.getString(
                            R.string.service_text_playintegrity_attestation_get_data_failed
                        ),
                        result.throwable,
                        result.deviceAttestation
                    )
                    listener.onGetDeviceAttestationFailed(tag, error)
                }
            }
        }
    }

    /**
     * Availability means the IntegrityManager can be created right now; any throwable, such as a
     * missing class, counts as unavailable.
     */
    private fun isPlayIntegrityAvailable(): Boolean {
        return try {
            getPlayIntegrityManager()
            true
        } catch (throwable2: Throwable) {
            false
        }
    }

    /**
     * The check compares the exact class, so subclasses of IntegrityServiceException do not match,
     * and a class that cannot be loaded gives false.
     */
    private fun isPlayIntegrityServiceException(throwable: Throwable?): Boolean {
        return try {
            throwable?.javaClass == Class.forName("com.google.android.play.core.integrity.IntegrityServiceException")
        } catch (fatalError: Throwable) {
            false
        }
    }

    private fun isPlayStoreInstalled(): Boolean {
        return isPlayStorePackageInstalled(GOOGLE_PLAY_STORE_PACKAGE_1) || isPlayStorePackageInstalled(
            GOOGLE_PLAY_STORE_PACKAGE_2
        )
    }

    /**
     * A package that is installed but disabled, or that has no applicationInfo, counts as not
     * installed. API 33 and later use the PackageInfoFlags overload.
     */
    private fun isPlayStorePackageInstalled(packageName: String): Boolean {
        return try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serviceAccess.applicationContext.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                serviceAccess.applicationContext.packageManager.getPackageInfo(packageName, 0)
            }
            return packageInfo.applicationInfo?.enabled ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The INVALID_LOCAL_CONFIGURATION default is what the listener receives if anything throws
     * before attestation assigns a result, or if notifyIfEmpty stops the attestation.
     */
    private fun startPlayIntegrityCheckSync(tag: String, nonce: DeviceAttestationNonce) {
        var attestationWorkerResult: DeviceAttestationWorkerResult = DeviceAttestationWorkerResult.PlayIntegrity(
            PlayIntegrityAttestation(
                null,
                SmartIdError.ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION,
                PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NO_ERROR
            )
        )
        try {
            if (!serviceAccess.valueValidator.notifyIfEmpty(
                    tag,
                    GetDeviceAttestationListener::class.java,
                    createNonceNotValidError(),
                    nonce.nonceBytes
                )
            ) {
                val clockAccess: WallClock = serviceAccess.clockAccess
                attestationWorkerResult = attestAndValidateLocally(
                    clockAccess,
                    serviceAccess.propertiesManager.propPlayIntegrityCloudProjectNumber,
                    convertToBase64UrlEncodedString(nonceBytes = nonce.nonceBytes)
                )
                // The result is saved only when attestation actually ran, whether it succeeded or
                // failed.
                serviceAccess.updateDeviceManager.setLastDeviceAttestation(attestationWorkerResult.deviceAttestation)
            }
        } catch (ignored: Throwable) {
            // the listener is still notified below with the current result
        } finally {
            try {
                handlePlayIntegrityAttestationListenerCallback(tag, attestationWorkerResult)
            } catch (ignored: Throwable) {
                // a failing listener callback must not keep the wake lock held
            }
            // Runs after the callback attempt, so every execute call releases the lock it
            // acquired.
            serviceAccess.releaseWakeLockForService()
        }
    }

    /**
     * Returns the ServiceAccess given to the constructor.
     */
    fun getServiceAccess(): ServiceAccess = serviceAccess

}
