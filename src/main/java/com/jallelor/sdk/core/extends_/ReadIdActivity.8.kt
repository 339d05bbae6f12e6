package com.jallelor.sdk.core.extends_

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jallelor.sdk.core.defaults.CaptureConfig
import com.jallelor.sdk.core.shader.ImportDispatcher
import com.jallelor.sdk.core.frame.LaEffect
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.overlay.OvalProgressView
import com.jallelor.sdk.core.overlay.RectOverlay
import com.jallelor.sdk.core.overlay.ShimmerImageView
import com.jallelor.sdk.core.telemetry.MemorySampler
import unnamed.ReadIDViewModel
import unnamed.markNfcInstructionsUnderstood

// Every member forwards its arguments to dispatch together with a per-member key pair.
class ReadIdActivity : AppCompatActivity(), ReadIDViewModel {

    /**
     * Companion members take the activity as an explicit parameter and put it first in the
     * argument array. Instance members put this first, so both kinds send dispatch the same
     * layout.
     */
    companion object {

        /**
         * The result of dispatch is returned untyped and unchanged, so the caller decides what it
         * holds.
         */
        fun showInstructions(activity: ReadIdActivity, list: List<*>, completion: markNfcInstructionsUnderstood<*>): Any? {
            // The three samples are taken in order before the call. A fourth is taken inline while
            // the call's arguments are evaluated, after the array is built, because Kotlin
            // evaluates arguments left to right.
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            // The slot order is fixed: key, first sample, key, second sample, argument array,
            // fourth sample, third sample. The third sample goes last even though it was taken
            // before the fourth, so reordering the locals or the arguments changes what dispatch
            // receives.
            return dispatch(1913156059, first, -1913155999, second, arrayOf(activity, list, completion), MemorySampler.sampleTotalMemory(), third)
        }

        fun buildPresenter(activity: ReadIdActivity): Screen2? {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            // This is a nullable cast. A null result passes through, but a non-null result that is
            // not a Screen2 throws ClassCastException.
            return dispatch(-1289268164, first, 1289268220, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third) as Screen2?
        }

        fun bindModel(activity: ReadIdActivity, model: ReadIDViewModel): Any? {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            // The model sits at index 1, after the activity, so dispatch sees it as a separate
            // entry rather than as the receiver.
            return dispatch(1502534898, first, -1502534875, second, arrayOf(activity, model), MemorySampler.sampleTotalMemory(), third)
        }

        private fun resetState(activity: ReadIdActivity) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-425967102, first, 425967130, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third)
        }

        private fun setStateFlag(activity: ReadIdActivity, flag: Boolean) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            // The flag is boxed into a Boolean object when it is stored in the array.
            dispatch(1836414647, first, -1836414588, second, arrayOf(activity, flag), MemorySampler.sampleTotalMemory(), third)
        }

        private fun onDismiss(activity: ReadIdActivity) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(1079072012, first, -1079071969, second, arrayOf(activity), MemorySampler.sampleTotalMemory(), third)
        }

        private fun onViewClicked(activity: ReadIdActivity, view: View) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-1568814930, first, 1568814935, second, arrayOf(activity, view), MemorySampler.sampleTotalMemory(), third)
        }

        private fun handleCharacter(activity: ReadIdActivity, character: PromptMessage) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(1272328850, first, -1272328819, second, arrayOf(activity, character), MemorySampler.sampleTotalMemory(), third)
        }

        private fun showCharacter(activity: ReadIdActivity, character: PromptMessage) {
            val first = MemorySampler.sampleTotalMemory()
            val second = MemorySampler.sampleTotalMemory()
            val third = MemorySampler.sampleTotalMemory()
            dispatch(-220569089, first, 220569147, second, arrayOf(activity, character), MemorySampler.sampleTotalMemory(), third)
        }

        /**
         * The annotation declares the throw to Java callers, who would otherwise not see that
         * checked exceptions can escape.
         */
        @Throws(Throwable::class)
        private fun rethrow(thrown: Throwable): RuntimeException {
            // The declared RuntimeException return is never produced. The function always throws
            // its argument, checked or not, so a call to it never completes normally.
            throw thrown
        }
    }

    private fun showMessage(title: String, message: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // The array holds this, title and message in that order. Both texts are String, so the
        // compiler would not catch them being swapped.
        dispatch(-1352112906, first, 1352112940, second, arrayOf(this, title, message), MemorySampler.sampleTotalMemory(), third)
    }

    private fun setProgress(progress: Int) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // The progress value is boxed into an Integer inside the array.
        dispatch(1653626578, first, -1653626545, second, arrayOf(this, progress), MemorySampler.sampleTotalMemory(), third)
    }

    private fun updateViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1629492589, first, 1629492599, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun resetViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-483966985, first, 483967009, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun verifyCode(code: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2136288495, first, 2136288513, second, arrayOf(this, code), MemorySampler.sampleTotalMemory(), third)
    }

    private fun setLabelText(label: TextView, text: String, hint: String) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // The array holds this, label, text and hint. The text and hint are both String, so their
        // order has to be kept by hand.
        dispatch(-1251081012, first, 1251081077, second, arrayOf(this, label, text, hint), MemorySampler.sampleTotalMemory(), third)
    }

    private fun hideKeyboard() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-507974299, first, 507974326, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun startScan() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2019177591, first, 2019177600, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun getCurrentStep(): Int {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // This non-null cast throws if dispatch returns null or anything other than an Int.
        // Callers therefore always get a value or an exception, never a default.
        return dispatch(-2115519525, first, 2115519542, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as Int
    }

    private fun stopScan() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1833561094, first, -1833561087, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun showReadPrompt() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1165221617, first, 1165221658, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun enableNfc() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(852399011, first, -852399010, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun disableNfc() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-743075125, first, 743075125, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun showError() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1373864417, first, 1373864436, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun hideError() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-689644229, first, 689644276, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun finishReading() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(259797244, first, -259797175, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onEventReceived(settings: LaEffect.LaSettings.NullableSettings) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-797176611, first, 797176648, second, arrayOf(this, settings), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onStateChanged(event: LaEffect.LaStateEvent.RegionEvent) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1551802919, first, -1551802893, second, arrayOf(this, event), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onDebugOverlay(effect: LaEffect.LaDisplayEffect.DebugOverlayEffect) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1640566572, first, 1640566636, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onErrorReceived(effect: LaEffect.LaDisplayEffect.StartEndAnimation) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-2041983078, first, 2041983135, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    /**
     * Both the effect list and the completion go into the array. Whatever dispatch returns is
     * passed back unchecked as Any?.
     */
    private fun processEvents(effects: List<LaEffect>, completion: markNfcInstructionsUnderstood<in Unit>): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-650129387, first, 650129440, second, arrayOf(this, effects, completion), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onCompleted(effect: LaEffect.LaDisplayEffect) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1944166069, first, -1944166018, second, arrayOf(this, effect), MemorySampler.sampleTotalMemory(), third)
    }

    /**
     * This follows the same shape as processEvents, but takes a single state event instead of a
     * list.
     */
    private fun processStep(event: LaEffect.LaStateEvent, completion: markNfcInstructionsUnderstood<in Unit>): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1425788404, first, -1425788402, second, arrayOf(this, event, completion), MemorySampler.sampleTotalMemory(), third)
    }

    private fun onSessionEvent(settings: LaEffect.LaSettings) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(538448396, first, -538448333, second, arrayOf(this, settings), MemorySampler.sampleTotalMemory(), third)
    }

    /**
     * The model goes in at index 1, and the result is returned without any cast.
     */
    private fun loadViewModel(model: ReadIDViewModel): Any? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-765272550, first, 765272571, second, arrayOf(this, model), MemorySampler.sampleTotalMemory(), third)
    }

    private fun releaseResources() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1076737388, first, -1076737385, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun appendCharacter(character: PromptMessage) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-1147399655, first, 1147399680, second, arrayOf(this, character), MemorySampler.sampleTotalMemory(), third)
    }

    private fun refreshLayout() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(1270893458, first, -1270893408, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun applyStyle() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-174051550, first, 174051570, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun isReady(): Boolean {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // As with getCurrentStep, a null or non-Boolean result throws instead of falling back to
        // false.
        return dispatch(630583246, first, -630583238, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as Boolean
    }

    private fun toPixels(value: Float): Int {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // The Float argument is boxed, and any conversion to Int happens inside dispatch. A null
        // or non-Int result throws at the cast.
        return dispatch(2008922135, first, -2008922124, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third) as Int
    }

    private fun applyScale(value: Float) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(451175940, first, -451175908, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third)
    }

    private fun startAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-44998369, first, 44998385, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun stopAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(550131446, first, -550131406, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun applyOffset(value: Float) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(422546893, first, -422546823, second, arrayOf(this, value), MemorySampler.sampleTotalMemory(), third)
    }

    private fun resetAnimation() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(-106020073, first, 106020087, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    /**
     * The colour is boxed, and a missing fallbackColor is stored as null. The array therefore
     * always has three entries, and the last may be null.
     */
    private fun updateColors(color: Int, fallbackColor: Int?) {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(288605904, first, -288605859, second, arrayOf(this, color, fallbackColor), MemorySampler.sampleTotalMemory(), third)
    }

    private fun setUpViews() {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        dispatch(369253899, first, -369253886, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third)
    }

    private fun getCaptureOptions(): CaptureConfig.Options? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        // A null result is allowed here, so callers must treat missing options as a normal
        // outcome.
        return dispatch(-1560950148, first, 1560950194, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as CaptureConfig.Options?
    }

    /**
     * Each view getter may return null, and callers must check before use. A result of the wrong
     * view type throws ClassCastException rather than becoming null.
     */
    private fun getHeaderImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(561950969, first, -561950901, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getDispatcher(): ImportDispatcher? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1617534804, first, 1617534859, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImportDispatcher?
    }

    private fun getDocumentImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1823925502, first, -1823925435, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getContentFrame(): FrameLayout? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1133102936, first, -1133102882, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as FrameLayout?
    }

    private fun getProgressView(): OvalProgressView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1206215542, first, 1206215594, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as OvalProgressView?
    }

    private fun getTitleView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(95653463, first, -95653402, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getCloseImage(): ImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1265734328, first, -1265734284, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ImageView?
    }

    private fun getMessageView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1818804477, first, 1818804519, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getHintView(): AppCompatTextView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(538620086, first, -538620048, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as AppCompatTextView?
    }

    private fun getOverlayFrame(): FrameLayout? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1026862022, first, -1026862000, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as FrameLayout?
    }

    private fun getCaptureStyle(): CaptureConfig.Style? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(-1398631051, first, 1398631063, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as CaptureConfig.Style?
    }

    private fun getShimmerView(): ShimmerImageView? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1597314481, first, -1597314466, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as ShimmerImageView?
    }

    private fun getRectOverlay(): RectOverlay? {
        val first = MemorySampler.sampleTotalMemory()
        val second = MemorySampler.sampleTotalMemory()
        val third = MemorySampler.sampleTotalMemory()
        return dispatch(1539567557, first, -1539567518, second, arrayOf(this), MemorySampler.sampleTotalMemory(), third) as RectOverlay?
    }

    // Widened from protected to public.
    public override fun attachBaseContext(context: Context) {
        // This only forwards to super, so the wider visibility lets other code call it without
        // changing what it does.
        super.attachBaseContext(context)
    }

}
