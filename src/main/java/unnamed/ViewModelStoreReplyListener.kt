package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList

internal class ViewModelStoreReplyListener(
    private val items: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {

    override fun onReply(reply: Any?) {
        val next = sequenceF + 29
        sequenceE = next % 128
        val isInRange = next % 2
        addAndReply(reply as CNISBackIdentityCardApi.ViewModelStoreResult)
        if (isInRange != 0) {
            41 / 0
        }
        val cmp = sequenceE + 67
        sequenceF = cmp % 128
    }

    private fun addAndReply(store: CNISBackIdentityCardApi.ViewModelStoreResult) {
        val mod = sequenceF + 119
        sequenceE = mod % 128
        this.items.add(0, store)
        this.replyChannel.reply(this.items)
        val mod2 = sequenceE + 21
        sequenceF = mod2 % 128
    }

    companion object {
        private var sequenceE: Int = 0
        private var sequenceF: Int = 1
    }
}
