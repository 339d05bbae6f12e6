package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class PeekContextReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        // A null message passes this cast; a value of another type throws before any reply is
        // sent.
        addContext(message as CNISBackIdentityCardApi.PeekContextData?)
    }

    private fun addContext(context: CNISBackIdentityCardApi.PeekContextData?) {
        this.results.add(0, context)
        replyChannel.reply(results)
    }
}
