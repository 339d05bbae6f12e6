/*
 * Runnable that passes its four constructor values to CallbackRunner.EverPermissionCheckBitwise
 * when run. Before and after that call it updates counters in the companion, which all instances
 * share.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

public class TouchPointLocation(private val rawX: Long, private val rawY: Ref.INotificationSideChannel, private val filteredDevice: CallbackRunner, private val drawableColorTint: Function2<*, *, *>) : Runnable {
    public override fun run() {
        // The counter updates around the call do not affect the callback.
        val z = 2 % 2
        val z1 = UpdateUsb + 33
        // UpdateUsb is never assigned here, so with its value of 1 this stores 34, and the later
        // step stores 118.
        permissionRequestPending = z1 % 128
        val z3 = z1 % 2
        CallbackRunner.EverPermissionCheckBitwise(rawX, rawY, filteredDevice, drawableColorTint)
        val z2 = UpdateUsb + 117
        permissionRequestPending = z2 % 128
        val z4 = z2 % 2
    }

    public companion object {
        private var permissionRequestPending: Int = 0

        private var UpdateUsb: Int = 1
    }
}
