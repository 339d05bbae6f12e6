/*
 * Replies through a Flutter channel with the event list after prepending one media item.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerMediaItemReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(item: Any?) {
        // Non-null values of another type throw ClassCastException before any reply.
        events.add(0, item as CNISBackIdentityCardApi.MediaBrowserCompatMediaItem?)
        reply.reply(events)
    }
}
