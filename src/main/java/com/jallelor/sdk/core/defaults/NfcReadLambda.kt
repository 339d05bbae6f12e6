/*
 * resumeRead emits Outcome2.Flag(scanning), fixed at construction, onto the owner's result flow.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.Outcome2

internal class NfcReadLambda(
    private val owner: NfcReadViewModel,
    private val scanning: Boolean,
) {
    suspend fun resumeRead() {
        owner.getResultFlow().emit(Outcome2.Flag(scanning))
    }
}
