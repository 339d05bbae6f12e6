package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class ContextListenerReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        // Null passes the nullable cast and reaches the list; a non-null message of another type
        // throws ClassCastException here.
        addListener(message as CNISBackIdentityCardApi.ContextListenerData?)
    }

    private fun addListener(
        listener: CNISBackIdentityCardApi.ContextListenerData?
    ) {
        this.results.add(0, listener)
        replyChannel.reply(results)
    }
}
