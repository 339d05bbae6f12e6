package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class SavedStateReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        addSavedStateController(
            message as CNISBackIdentityCardApi.SavedStateData?
        )
    }

    private fun addSavedStateController(
        controller: CNISBackIdentityCardApi.SavedStateData?
    ) {
        // Inserting at index 0 shifts earlier entries right; the list is changed in place, so the
        // reply carries the received value first.
        this.results.add(0, controller)
        replyChannel.reply(results)
    }
}
