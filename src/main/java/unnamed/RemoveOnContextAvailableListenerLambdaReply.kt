/*
 * Replies through a Flutter channel with the event list after prepending one channel result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerLambdaReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(ogpr: Any?) {
        // Index 0 puts this value ahead of every entry already present.
        events.add(0, ogpr as CNISBackIdentityCardApi.ChannelResult?)
        reply.reply(events)
    }
}
