package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.frame.Route
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes [Route.Done] to this flow's route stream; the view model argument is not used.
 */
internal suspend fun AbortFlow.emitDone(model: CoroutineScope) {
    val route = Route.Done
    // emit may suspend, so this returns only after Route.Done is accepted.
    routeHolder.routeFlow().emit(route)
}
