/*
 * Replies through a Flutter channel with the event list after prepending one context-available
 * listener.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerContextAvailableReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(listener: Any?) {
        // The list is changed in place, so each call adds another front entry.
        events.add(0, listener as CNISBackIdentityCardApi.addOnContextAvailableListener?)
        reply.reply(events)
    }
}
