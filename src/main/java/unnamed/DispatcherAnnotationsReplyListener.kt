package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList

internal class DispatcherAnnotationsReplyListener(
    private val items: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {

    override fun onReply(reply: Any?) {
        val isInRange = sequenceG + 105
        sequenceH = isInRange % 128
        addAndReply(reply as CNISBackIdentityCardApi.DispatcherAnnotationsResult)
        val andReply = sequenceH + 43
        sequenceG = andReply % 128
        if (andReply % 2 == 0) {
            42 / 0
        }
    }

    private fun addAndReply(store: CNISBackIdentityCardApi.DispatcherAnnotationsResult) {
        val isDebugMode = sequenceG + 37
        sequenceH = isDebugMode % 128
        this.items.add(0, store)
        this.replyChannel.reply(this.items)
        val isLogToConsoleEnabled = sequenceH + 95
        sequenceG = isLogToConsoleEnabled % 128
        if (isLogToConsoleEnabled % 2 == 0) {
            78 / 0
        }
    }

    companion object {
        private var sequenceG: Int = 1
        private var sequenceH: Int = 0
    }
}
