/*
 * Runs a two-phase light animation: three Animatables rise from 0 to 1 in parallel, the light is
 * then marked on, and the code suspends on a deferred. Once that deferred completes, only the
 * dimmer animates back to 0. The on flag lives in Compose state, so readers of isOn see the
 * change. A completed deferred stays completed, so a second writeLights call would not wait before
 * fading.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class LightAnimation(
    internal var gravity: LightGravity,
    internal val intensity: Float,
    internal val enabled: Boolean
){
    internal var pendingGravity: LightGravity? = null
    internal var brightness: Float? = null

    private val dimmer = Animatable(0f)
    private val brightener = Animatable(0f)
    private val fader = Animatable(0f)

    internal var flashing by mutableStateOf(false)

    private var onInternal by mutableStateOf(false)

    internal val isOn get() = onInternal

    private fun setOn(p0: Boolean) {
        onInternal = p0
    }

    // Completed from outside to let the fade-out start
    internal val channel = CompletableDeferred<Unit>(null)

    suspend fun writeLights() {
        // coroutineScope returns only when all three launches finish, so setOn runs after the
        // longest tween, 225 ms.
        coroutineScope {
            launch {
                dimmer.animateTo(
                    1f,
                    tween(
                        75,
                        easing = LinearEasing
                    )
                )
            }
            launch {
                brightener.animateTo(1f, tween(225, easing = LinearOutSlowInEasing))
            }
            launch {
                fader.animateTo(1f, tween(225, easing = LinearEasing))
            }
        }
        setOn(true)
        // If channel is never completed, this suspends indefinitely and the fade-out never runs.
        channel.await()
        coroutineScope {
            launch {
                // Only dimmer returns to 0, while brightener and fader stay at 1.
                dimmer.animateTo(0f, tween(150, easing = LinearEasing))
            }
        }
    }
}
