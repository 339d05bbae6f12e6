package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class NewIntentListenerReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        addNewIntentListener(message as CNISBackIdentityCardApi.NewIntentListenerData?)
    }

    private fun addNewIntentListener(
        listener: CNISBackIdentityCardApi.NewIntentListenerData?
    ) {
        this.results.add(0, listener)
        // The reply sends the whole list, including any entries it held before this insert, with
        // the new value at index 0.
        replyChannel.reply(results)
    }
}
