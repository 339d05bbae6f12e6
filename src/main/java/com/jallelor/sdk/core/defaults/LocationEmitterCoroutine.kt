/*
 * A suspendable function over a coroutine scope that, when invoked, emits one Coordinates made
 * from its fixed latitude and longitude to the source's location collector.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.events.location.Coordinates
import kotlinx.coroutines.CoroutineScope

internal class LocationEmitterCoroutine(
    private val locationSource: FrameProcessor,
    private val latitude: Double,
    private val longitude: Double
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(model: CoroutineScope) {
        FrameProcessor.locationCollector(this.locationSource).emit(Coordinates(this.latitude, this.longitude))
    }
}
