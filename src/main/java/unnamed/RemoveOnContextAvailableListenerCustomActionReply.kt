/*
 * Replies through a Flutter channel with the event list after prepending one custom action.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerCustomActionReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(action: Any?) {
        // Non-null values of another type throw ClassCastException before any reply.
        events.add(0, action as CNISBackIdentityCardApi.PlaybackStateCompatCustomAction?)
        reply.reply(events)
    }
}
