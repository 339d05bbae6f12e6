/*
 * A Runnable that, when run, calls FragmentManager.a(2) and then hands its stored argument to the
 * target's handle method.
 */
package unnamed

class ByteTask(@JvmField val target: EffectHandler.INotificationSideChannel, @JvmField val argument: EffectRecord.AudioAttributesCompatParcelizer) : java.lang.Runnable {
    override fun run() {
        androidx.fragment.app.FragmentManager.a(2)
        // The cast throws ClassCastException if the argument is not an
        // EffectHandler.IconCompatParcelizer.
        target.handle(argument as EffectHandler.IconCompatParcelizer)
    }
}
