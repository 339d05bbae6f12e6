package com.jallelor.sdk.core.extends_

import com.jallelor.sdk.api.nextCachedRandom

/**
 * Combines two flags: the result is `true` only when the first is set and the second is not.
 */
internal class NfcReadSuspendLambda : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(enabled: Boolean, dismissed: Boolean): Boolean {
        if (enabled && !dismissed) return true

        // Reached only when the result is false, so this call never runs for an enabled,
        // undismissed pair.
        nextCachedRandom()
        return false
    }
}
