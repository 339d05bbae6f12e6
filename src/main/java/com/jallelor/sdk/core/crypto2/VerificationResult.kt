/*
 * Holds the outcome of one named check: a pass flag kept as status text and a list of messages
 * trimmed once at construction. isPassed and getMessages both go through a shared dispatch in the
 * companion. That dispatch mixes throttledUptime values and constants into a selector and returns
 * either the status test or the trimmed list.
 */
package com.jallelor.sdk.core.crypto2

import com.jallelor.sdk.core.dispatch.CaptureComponent

// Result of a named check, with its messages stripped of the "ufc_" prefix.
class VerificationResult(
    passed: Boolean,
    messages: List<String>,
    checkName: String
) {
    var checkName: String=checkName

    /**
     * A failed check stores the empty string. Because this is a public var, isPassed follows any
     * later reassignment and is true only for exactly "Passed".
     */
    var resultStatus: String= if (passed) "Passed" else ""

    /**
     * removePrefix strips one leading occurrence only: "ufc_ufc_a" becomes "ufc_a", while "a_ufc_"
     * stays unchanged.
     */
    private val messages = messages.map { it.removePrefix("ufc_") }

    fun isPassed(): Boolean {
        val id = CaptureComponent.throttledUptime()
        val pid = CaptureComponent.throttledUptime()
        return dispatch(CaptureComponent.throttledUptime(),-1910815631,arrayOf(this),  CaptureComponent.throttledUptime(),1910815632,pid,id) as Boolean
    }

    @Suppress("UNCHECKED_CAST")
    fun getMessages(): List<String> {
        val id = CaptureComponent.throttledUptime()
        val pid = CaptureComponent.throttledUptime()
        return dispatch(CaptureComponent.throttledUptime(),-1371021558,arrayOf(this),  CaptureComponent.throttledUptime(),1371021558,pid,id) as List<String>
    }

    companion object {
        /**
         * Selector 1 compares the status text. Every other selector returns the list built at
         * construction, the same instance on each call. Both branches read the private fields,
         * which the companion may access.
         */
        private fun dispatch(tag: Int,tag2: Int,args: Array<Any>,arg5:Int,arg6:Int,arg5F:Int,arg6F:Int): Any? {
            // Picks the branch from the call's key values
            val notTag2 = tag2.inv()
            val maskA = (notTag2 or arg6).inv()
            val maskB = (notTag2 or arg6F).inv() or maskA or (arg6 or arg6F).inv()
            val maskC = (notTag2 or arg6F.inv()).inv() or maskA
            val maskD = (arg6F or tag2).inv() or (arg6.inv() or tag2).inv()
            val sum = tag2 + arg6 + arg5F + 929125522 * tag + 1849324972 * arg5
            val square = sum * sum
            val key = -2058557531 * tag2 - 518432259 + -2058559676 * arg6 + maskB * -715 + maskC * -715 + maskD * 715 +
                    -2058558961 * arg5F + 548722830 * tag + 1549712660 * arg5 + -2087387136 * square
            val selector = tag2 * 1419820811 + 1146290176 + arg6 * -1462591364 + maskB * 470851707 + maskC * 470851707 +
                    maskD * -470851707 + arg5F * -1933443072 + tag * -291241984 + arg5 * 1012400128 +
                    square * -1810169856 + key * key * -343605248
            if (selector == 1) {
                return (args[0] as VerificationResult).run {  return@run resultStatus == "Passed" }
            }
            return (args[0] as VerificationResult).run {  return@run messages }
        }
    }
}
