/*
 * Sends every operation of this controller through a single dispatch call instead of running any
 * logic in place. Instance methods, including the three override members, pack this and their
 * arguments into an Any? array. The companion functions build the same array for a controller
 * passed in, so outside code reaches the same calls by naming an instance. Each call draws four
 * values from KeySource.next() in a fixed order and passes them with two constants, so one shared
 * KeySource sequence advances by four per call. The class declares no fields; whatever dispatch
 * returns is either cast to the member's type or handed back unchanged.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.base.BaseController
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.flow.Command
import com.jallelor.sdk.core.flow.Controller
import com.jallelor.sdk.core.flow.FlowHandler
import com.jallelor.sdk.core.flow.FlowListener
import com.jallelor.sdk.core.options.Options
import com.jallelor.sdk.core.outcome.Outcome
import com.jallelor.sdk.core.session2.SessionState
import com.jallelor.sdk.core.util.KeySource
import com.tinder.StateMachine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getDocumentNFCLocationlambda2
import kotlin.coroutines.Continuation
import unnamed.setQrCodeFeatureRequirement

// Every member forwards its arguments to dispatch together with a pair of keys that selects the implementation.
class NfcGcsScannerTapBackend : BaseController(), Controller {

    /**
     * Every function here takes the controller as an explicit first parameter and places it at
     * index 0 of args. That matches the layout the instance methods build with this, so dispatch
     * gets the same argument shape whether a call starts inside or outside the class.
     */
    companion object {

        @JvmStatic
        fun accessQrCodeFeatureRequirement(controller: NfcGcsScannerTapBackend): setQrCodeFeatureRequirement? {
            // The array holds one element, the controller, at index 0.
            val args = arrayOf<Any?>(controller)
            // The three vals are drawn before dispatch is called, and the fourth next() runs while
            // dispatch's arguments are evaluated left to right. If KeySource.next() yielded 10,
            // 20, 30, 40 in turn, dispatch would receive 20, 10, the first constant, 40, 30, args
            // and the second constant.
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            // Swapping second and first, or moving the inline next() call, changes which drawn
            // value lands in which parameter. Any such edit departs from the layout used by every
            // other call in the class.
            return dispatch(second, first, 1483957473, KeySource.next(), third, args, -1483957471) as setQrCodeFeatureRequirement?
        }

        /**
         * Same shape as the function above. Only the constant pair and the cast target differ, so
         * a pair copied into the wrong function yields another member's result or a failed cast.
         */
        @JvmStatic
        fun accessSessionState(controller: NfcGcsScannerTapBackend): SessionState? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1462456013, KeySource.next(), third, args, -1462456007) as SessionState?
        }

        /**
         * Four functions cast to getDocumentNFCLocationlambda2: the scan, read, result and error
         * accessors. A constant pair swapped among those four would therefore pass the cast
         * unnoticed.
         */
        @JvmStatic
        fun accessScanLocation(controller: NfcGcsScannerTapBackend): getDocumentNFCLocationlambda2? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -351406807, KeySource.next(), third, args, 351406829) as getDocumentNFCLocationlambda2?
        }

        @JvmStatic
        fun accessReadLocation(controller: NfcGcsScannerTapBackend): getDocumentNFCLocationlambda2? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1351030971, KeySource.next(), third, args, 1351030990) as getDocumentNFCLocationlambda2?
        }

        /**
         * The four StateFlow accessors (result, success, failure and retry pages) return read-only
         * views. accessStartLocation and accessEndLocation return MutableStateFlow and
         * accessTagLocation returns MutableSharedFlow, so callers of those three can write into
         * the flows they get.
         */
        @JvmStatic
        fun accessResultPage(controller: NfcGcsScannerTapBackend): StateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1027702743, KeySource.next(), third, args, -1027702718) as StateFlow?
        }

        @JvmStatic
        fun accessResultLocation(controller: NfcGcsScannerTapBackend): getDocumentNFCLocationlambda2? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -971380939, KeySource.next(), third, args, 971380966) as getDocumentNFCLocationlambda2?
        }

        /**
         * The star projections hide the state, event and side-effect types of the StateMachine, so
         * a caller must cast again before sending events or reading a typed state.
         */
        @JvmStatic
        fun accessStateMachine(controller: NfcGcsScannerTapBackend): StateMachine<*, *, *>? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1770507749, KeySource.next(), third, args, -1770507715) as StateMachine<*, *, *>?
        }

        @JvmStatic
        fun accessFlowHandler(controller: NfcGcsScannerTapBackend): FlowHandler? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 2122664464, KeySource.next(), third, args, -2122664436) as FlowHandler?
        }

        @JvmStatic
        fun accessErrorLocation(controller: NfcGcsScannerTapBackend): getDocumentNFCLocationlambda2? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 2006315871, KeySource.next(), third, args, -2006315826) as getDocumentNFCLocationlambda2?
        }

        /**
         * Nullable like every accessor here: a null result passes the cast, so callers must check
         * for it before use.
         */
        @JvmStatic
        fun accessContext(controller: NfcGcsScannerTapBackend): Context? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -46714471, KeySource.next(), third, args, 46714492) as Context?
        }

        @JvmStatic
        fun accessStartLocation(controller: NfcGcsScannerTapBackend): MutableStateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1607286022, KeySource.next(), third, args, -1607286010) as MutableStateFlow?
        }

        @JvmStatic
        fun accessSuccessPage(controller: NfcGcsScannerTapBackend): StateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1981494617, KeySource.next(), third, args, -1981494601) as StateFlow?
        }

        @JvmStatic
        fun accessFailurePage(controller: NfcGcsScannerTapBackend): StateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1215866551, KeySource.next(), third, args, -1215866531) as StateFlow?
        }

        @JvmStatic
        fun accessTagLocation(controller: NfcGcsScannerTapBackend): MutableSharedFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -398309794, KeySource.next(), third, args, 398309837) as MutableSharedFlow?
        }

        /**
         * Functions that end in a Continuation parameter return dispatch's value uncast, in the
         * shape of a Kotlin suspend call. The caller must therefore accept any value, including a
         * suspension marker if dispatch suspends.
         */
        @JvmStatic
        fun accessHandleError(
            controller: NfcGcsScannerTapBackend,
            e: JalleLorException,
            understood: Continuation<*>
        ): Any? {
            // The order is controller, exception, continuation. The continuation sits last, as it
            // does in every continuation-taking member of the class.
            val args = arrayOf<Any?>(controller, e, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1531375833, KeySource.next(), third, args, -1531375798)
        }

        @JvmStatic
        fun accessEndLocation(controller: NfcGcsScannerTapBackend): MutableStateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -945417991, KeySource.next(), third, args, 945418027) as MutableStateFlow?
        }

        @JvmStatic
        fun accessRetryPage(controller: NfcGcsScannerTapBackend): StateFlow? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1842320129, KeySource.next(), third, args, 1842320176) as StateFlow?
        }

        @JvmStatic
        fun accessFlowListener(controller: NfcGcsScannerTapBackend): FlowListener? {
            val args = arrayOf<Any?>(controller)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 2017132050, KeySource.next(), third, args, -2017132045) as FlowListener?
        }

        /**
         * Takes only the controller and a continuation, so args has two elements.
         */
        @JvmStatic
        fun accessAwait(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -220972562, KeySource.next(), third, args, 220972573)
        }

        @JvmStatic
        fun accessPrepare(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -634776996, KeySource.next(), third, args, 634777014)
        }

        @JvmStatic
        fun accessProceed(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 1045040079, KeySource.next(), third, args, -1045040076)
        }

        @JvmStatic
        fun accessComplete(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 534726245, KeySource.next(), third, args, -534726238)
        }

        @JvmStatic
        fun accessRetry(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1798271008, KeySource.next(), third, args, 1798271052)
        }

        /**
         * accessHandleOutcome and accessApplyOutcome take identical arguments: controller, Outcome
         * and continuation. Apart from freshly drawn KeySource values, only their constant pairs
         * differ.
         */
        @JvmStatic
        fun accessHandleOutcome(
            controller: NfcGcsScannerTapBackend,
            outcome: Outcome,
            understood: Continuation<*>
        ): Any? {
            val args = arrayOf<Any?>(controller, outcome, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, 2037810852, KeySource.next(), third, args, -2037810828)
        }

        /**
         * Accepts only Phase.Running, so other Phase subtypes are rejected at compile time before
         * anything reaches dispatch.
         */
        @JvmStatic
        fun accessEnterPhase(
            controller: NfcGcsScannerTapBackend,
            phase: Phase.Running,
            understood: Continuation<*>
        ): Any? {
            val args = arrayOf<Any?>(controller, phase, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1075017299, KeySource.next(), third, args, 1075017322)
        }

        @JvmStatic
        fun accessShutdown(controller: NfcGcsScannerTapBackend, understood: Continuation<*>): Any? {
            val args = arrayOf<Any?>(controller, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -188607726, KeySource.next(), third, args, 188607757)
        }

        @JvmStatic
        fun accessApplyOutcome(
            controller: NfcGcsScannerTapBackend,
            outcome: Outcome,
            understood: Continuation<*>
        ): Any? {
            val args = arrayOf<Any?>(controller, outcome, understood)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1466892993, KeySource.next(), third, args, 1466893022)
        }

        /**
         * Private inside the companion, so only code within NfcGcsScannerTapBackend can call it.
         * Unlike the access functions, it takes a name and an Options and has no continuation, and
         * its result is returned without a cast.
         */
        @JvmStatic
        private fun configure(controller: NfcGcsScannerTapBackend, name: String, options: Options): Any? {
            val args = arrayOf<Any?>(controller, name, options)
            val first = KeySource.next()
            val second = KeySource.next()
            val third = KeySource.next()
            return dispatch(second, first, -1758094375, KeySource.next(), third, args, 1758094376)
        }
    }

    /**
     * Instance counterpart of the companion pattern: this takes index 0 in place of an explicit
     * controller. Continuation<in Unit> accepts any continuation whose input type is Unit or a
     * supertype of it.
     */
    private fun handleError(e: JalleLorException, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, e, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -1959221494, KeySource.next(), third, args, 1959221502)
    }

    /**
     * Takes no continuation, so it does not follow the suspend shape; dispatch's result is
     * returned as is.
     */
    private fun toResult(outcome: Outcome): Any? {
        val args = arrayOf<Any?>(this, outcome)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 628938730, KeySource.next(), third, args, -628938698)
    }

    /**
     * One of two members with a four-element array, and the only one that carries a Face. The
     * order is this, name, options, face.
     */
    private fun applyOptions(name: String, options: Options, face: Face): Any? {
        val args = arrayOf<Any?>(this, name, options, face)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -1031686758, KeySource.next(), third, args, 1031686795)
    }

    /**
     * Its constant pair differs from accessAwait's, so this call and the companion one are
     * separate dispatches even for the same controller.
     */
    private fun awaitReady(understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -877313959, KeySource.next(), third, args, 877313974)
    }

    private fun prepare(understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1748088740, KeySource.next(), third, args, -1748088707)
    }

    /**
     * Takes any Command. onBegin and confirmBegin narrow it to Command.Begin, and onComplete
     * narrows it to Command.Complete.
     */
    private fun onCommand(command: Command, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, command, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -768884869, KeySource.next(), third, args, 768884908)
    }

    /**
     * onBegin and confirmBegin take the same arguments; only their constant pairs differ.
     */
    private fun onBegin(begin: Command.Begin, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, begin, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1866832591, KeySource.next(), third, args, -1866832550)
    }

    private fun confirmBegin(begin: Command.Begin, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, begin, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -146183401, KeySource.next(), third, args, 146183418)
    }

    /**
     * onOutcome, reportOutcome and storeOutcome all take this, an Outcome and a continuation.
     * Their constant pairs are the only fixed difference in what dispatch receives.
     */
    private fun onOutcome(outcome: Outcome, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, outcome, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1810118049, KeySource.next(), third, args, -1810118007)
    }

    private fun onComplete(complete: Command.Complete, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, complete, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1625095594, KeySource.next(), third, args, -1625095585)
    }

    /**
     * Declared to return Unit, so dispatch's return value is dropped. The same is true of doStop
     * and handleCoroutineException.
     */
    private fun reset() {
        val args = arrayOf<Any?>(this)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        dispatch(second, first, -1304796138, KeySource.next(), third, args, 1304796178)
    }

    private fun reportOutcome(outcome: Outcome, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, outcome, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -562680241, KeySource.next(), third, args, 562680255)
    }

    private fun enterPhase(phase: Phase.Running, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, phase, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1277964065, KeySource.next(), third, args, -1277964035)
    }

    /**
     * Takes only this and a continuation, and returns dispatch's value uncast like the other
     * continuation members.
     */
    private fun shutdown(understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1458148599, KeySource.next(), third, args, -1458148553)
    }

    private fun storeOutcome(outcome: Outcome, understood: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, outcome, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, 1510760070, KeySource.next(), third, args, -1510760057)
    }

    /**
     * rotationDegrees and autoSearchListeners are boxed to Long and Boolean objects when stored in
     * the Any? array. The continuation's List<qrCodeScanRequest> element type is erased at
     * runtime, so nothing here checks what list comes back.
     */
    override fun beginSession(
        rotationDegrees: Long,
        autoSearchListeners: Boolean,
        understood: Continuation<in List<qrCodeScanRequest>>
    ): Any? {
        val args = arrayOf<Any?>(this, rotationDegrees, autoSearchListeners, understood)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        return dispatch(second, first, -1507303928, KeySource.next(), third, args, 1507303966)
    }

    /**
     * Only this goes into args.
     */
    override fun doStop() {
        val args = arrayOf<Any?>(this)
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        dispatch(second, first, -280808598, KeySource.next(), third, args, 280808624)
    }

    override fun handleCoroutineException(throwable: Throwable) {
        // Any Throwable reaches dispatch here, not only JalleLorException, and it is passed as
        // received.
        val args = arrayOf<Any?>(this, throwable)
        // Nothing here catches exceptions, so anything dispatch throws propagates out of this
        // handler.
        val first = KeySource.next()
        val second = KeySource.next()
        val third = KeySource.next()
        dispatch(second, first, -335325917, KeySource.next(), third, args, 335325927)
    }
}
