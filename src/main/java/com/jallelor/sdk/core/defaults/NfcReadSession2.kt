/*
 * Builds an NFC read session from the latest document configuration and camera parameters. Each
 * new pair is checked against the capture filter options. A pair that passes gets a fresh opener
 * and launcher from NfcManager. A pair that fails reports an InvalidOptionsException to
 * resultSink. While a reader exists, the launcher is triggered whenever naturalFilterFlag turns
 * true, and openSession fetches tokens through that reader. doStop drops the reader, so later
 * fetches return an empty list.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.InvalidOptionsException
import com.jallelor.sdk.api.exception.UnexpectedErrorException
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.frame.Launcher
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.SessionOpener
import com.jallelor.sdk.core.frame.SessionStarter
import com.jallelor.sdk.core.setup.NfcManager
import com.jallelor.sdk.core.state2.AuthMode
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.SessionNames
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.StateFlow
import unnamed.`getDeviceNFCLocationlambda1$IconCompatParcelizer`
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import unnamed.`r8lambdarUOVfHN_y5EdUlWOsvPKFBDfgs$IconCompatParcelizer`

class NfcReadSession2(
    private val context: Context,
    private val nfcManager: NfcManager,
    private val configProvider: CaptureConfig.Entry,
    private val documentFlow: StateFlow<SessionConfig?>,
    private val resultSink: MutableSharedFlow<Outcome>,
    private val presenceSink: MutableStateFlow<Boolean>,
    private val breakResults: StateFlow<CameraParams>,
    private val naturalFilterFlag: StateFlow<Boolean>,
    cacheBlocker: CaptureResult,
    coroutineContext: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSession(cacheBlocker, coroutineContext), SessionStarter {

    /**
     * Assigned only in the same branch that assigns reader. So whenever reader is non-null, this
     * is initialized and session.trigger() is safe to call.
     */
    private lateinit var session: Launcher
    /**
     * Null before the first pair passes validation and again after doStop.
     */
    private var reader: SessionOpener? = null

    init {
        // Every new (document, camera) pair rebuilds the reader; once one exists,
        // each true value of the flag triggers the launcher.
        getPassportInnerDataPageDrawable.c(this, null, null, {
            `r8lambdarUOVfHN_y5EdUlWOsvPKFBDfgs$IconCompatParcelizer`(
                `getDeviceNFCLocationlambda1$IconCompatParcelizer`(documentFlow),
                `getDeviceNFCLocationlambda1$IconCompatParcelizer`(breakResults)
            ) { document: SessionConfig, camera: CameraParams -> Pair(document, camera) }
                .collectLatest { pair: Pair<SessionConfig, CameraParams> ->
                    prepareSession(pair.first, pair.second)
                    // Guards the use of the lateinit session. After a failed first pair, reader is
                    // still null and nothing is triggered.
                    if (reader != null) {
                        // this is a scope cancelled when the next pair arrives
                        coroutineScope {
                            getPassportInnerDataPageDrawable.c(this, null, null, {
                                // StateFlow emits only on a change, so trigger runs once per
                                // switch to true. For example, the sequence false, true, true,
                                // false, true triggers it twice.
                                naturalFilterFlag.filter { it }.collect { session.trigger() }
                            }, 3)
                        }
                    }
                }
        }, 3)
    }

    override fun start() {
        SessionNames.nameOf(this)
        nfcManager.controls().indicator().activate()
        presenceSink.d(true)
    }

    /**
     * Clearing the reference makes openSession return an empty list until a new valid pair
     * rebuilds the reader.
     */
    override fun doStop() {
        reader?.stop()
        reader = null
    }

    override fun handleCoroutineException(throwable: Throwable) {
        // JalleLorException instances pass through unchanged; any other throwable is wrapped, so the
        // sink only receives JalleLor exception types.
        resultSink.d(
            Outcome.ExceptionOutcome(throwable as? JalleLorException ?: UnexpectedErrorException(context, throwable))
        )
    }

    override suspend fun openSession(
        authSession: Long,
        naturalFilter: Boolean
    ): List<RangeRecord> {
        // Takes a local copy of the field, so a doStop during the suspending fetch cannot null it
        // mid-call. A missing reader and a null fetch result both give an empty list.
        val reader = reader ?: return emptyList()
        return reader.fetchTokens(authSession, naturalFilter) ?: emptyList()
    }

    private fun prepareSession(document: SessionConfig, camera: CameraParams) {
        // Validation uses the document's own natural-filter support. A document without that
        // support fails only under the Genuine Presence rule.
        when (val outcome = validateReadConditions(document.supportsNaturalFilter())) {
            is ReadOutcome.Success -> {
                val setup = NfcManager.createSetup(nfcManager, document, camera)
                reader = setup.opener()
                session = setup.launcher()
            }
            is ReadOutcome.Failure2 ->
                resultSink.d(Outcome.ExceptionOutcome(InvalidOptionsException(context, outcome.getMessage())))
        }
    }

    // Rejects filter options that cannot be combined with the current session.
    private fun validateReadConditions(naturalFilter: Boolean): ReadOutcome {
        // Takes authMode from documentFlow's value rather than the document argument. Failure
        // needs all three conditions: Genuine Presence, a Natural filter, and a document without
        // natural-filter support.
        if (documentFlow.e()?.authMode() == AuthMode.GENUINE_PRESENCE &&
            configProvider.filter() is CaptureConfig.Filter.Natural &&
            !naturalFilter
        ) {
            return ReadOutcome.Failure2("NaturalFilter is not available for Genuine Presence Assurance")
        }
        // This rule ignores the document. A Natural filter with BLUR style and
        // disableExteriorEffects true always fails, whatever document arrives.
        if (configProvider.filter() is CaptureConfig.Filter.Natural &&
            (configProvider.filter() as CaptureConfig.Filter.Natural).style() == CaptureConfig.NaturalStyle.BLUR &&
            configProvider.disableExteriorEffects()
        ) {
            return ReadOutcome.Failure2("Blur filter cannot be used when exterior effects are disabled")
        }
        return ReadOutcome.Success
    }

    /**
     * Being sealed with two cases lets the when in prepareSession stay exhaustive without an else
     * branch.
     */
    private sealed class ReadOutcome {
        object Success : ReadOutcome()

        class Failure2(private val message: String) : ReadOutcome() {
            fun getMessage(): String = message
        }
    }
}
