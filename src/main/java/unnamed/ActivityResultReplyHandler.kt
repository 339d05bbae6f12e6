package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class ActivityResultReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        addRegistry(message as CNISBackIdentityCardApi.ActivityResultData?)
    }

    private fun addRegistry(
        registry: CNISBackIdentityCardApi.ActivityResultData?
    ) {
        // Each call inserts at the front of the same list, so repeated calls grow it and every
        // reply includes earlier entries.
        this.results.add(0, registry)
        replyChannel.reply(results)
    }
}
