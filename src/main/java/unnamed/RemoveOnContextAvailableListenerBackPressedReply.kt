/*
 * Replies through a Flutter channel with the event list after prepending one back-pressed result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel

internal class RemoveOnContextAvailableListenerBackPressedReply(private val events: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>) : CNISBackIdentityCardApi.read {
    @Override
    override fun prependAndReply(presseds: Any?) {
        // Non-null values of another type throw ClassCastException here.
        events.add(0, presseds as CNISBackIdentityCardApi.accessonBackPressedResult?)
        reply.reply(events)
    }
}
