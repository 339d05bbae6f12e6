/*
 * Invoking it as a callback sets the end-animation flag on the activity's dispatcher.
 */
package com.jallelor.sdk.core.extends_

internal class NfcAnimationLambda(private val outer: ReadIdActivity) : () -> Unit {

    override fun invoke() {
        start()
    }

    fun start() {
        // Throws if getImportDispatcher returns null.
        ReadIdActivity.getImportDispatcher(outer)!!.laEndAnimationFlag = true
    }
}
