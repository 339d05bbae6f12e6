package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList

internal class MediaItemReplyListener(
    private val items: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {

    override fun onReply(reply: Any?) {
        val isInRange = sequenceD + 93
        sequenceC = isInRange % 128
        addAndReply(reply as CNISBackIdentityCardApi.MediaBrowserCompatMediaItem)
        val newNumber = sequenceD + 99
        sequenceC = newNumber % 128
        if (newNumber % 2 != 0) {
            val internalNumber = 88 / 0
        }
    }

    private fun addAndReply(store: CNISBackIdentityCardApi.MediaBrowserCompatMediaItem) {
        val isInRange = sequenceC + 1
        sequenceD = isInRange % 128
        this.items.add(0, store)
        this.replyChannel.reply(this.items)
        val newNumber = sequenceD + 45
        sequenceC = newNumber % 128
        if (newNumber % 2 != 0) {
            (null as Any?)!!.hashCode()
        }
    }

    companion object {
        private var sequenceC: Int = 0
        private var sequenceD: Int = 1
    }
}
