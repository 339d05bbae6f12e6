/*
 * Sealed set of navigation requests: cancel with a failure reason, move forward or back to a
 * fragment class, or report a session error with its exception and a retry callback; several also
 * carry an NFC attempt count.
 */
package com.pelmelin.core.utils

import androidx.fragment.app.Fragment
import com.pelmelin.core.results.FailureReason

internal sealed class NavigationRequest {
    class CancelWithFailure(
        val reason: FailureReason,
        val clearData: Boolean = true,
        val nfcAttempts: Int = 0
    ) : NavigationRequest()

    class NextToFragment(val fragmentClass: Class<out Fragment>) : NavigationRequest()
    class BackToFragment(val fragmentClass: Class<out Fragment>, val nfcAttempts: Int = 0) : NavigationRequest()

    class ErrorOnSession(
        val sessionError: SessionError,
        val exception: Exception,
        val retryCallback: () -> Unit,
        val nfcAttempts: Int = 0
    ) : NavigationRequest()
}
