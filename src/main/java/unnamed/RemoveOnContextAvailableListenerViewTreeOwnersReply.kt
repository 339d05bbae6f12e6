/*
 * Replies through a Flutter channel with the event list after prepending one view-tree owners
 * value.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerViewTreeOwnersReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(owners: Any?) {
        // The list is changed in place, so each call adds another front entry.
        events.add(0, owners as CNISBackIdentityCardApi.initializeViewTreeOwners?)
        reply.reply(events)
    }
}
