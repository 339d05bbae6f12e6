/*
 * Runnable that passes both channels' a() results, plus info's d and e and false, to
 * TransitionSupport.notifySharedElements.
 */
package unnamed

class ChannelTask(
    val first: OperationController.INotificationSideChannel,
    val second: OperationController.INotificationSideChannel,
    val info: TransitionEffects.AudioAttributesCompatParcelizer
) : Runnable {
    override fun run() {
        TransitionSupport.notifySharedElements(first.a(), second.a(), info.d, info.e, false)
    }
}
