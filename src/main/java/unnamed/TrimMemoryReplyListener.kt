/*
 * Answers a pending channel call with a trim-memory payload. onMessage casts the result, and
 * addAndReply prepends it to the caller's list and sends that list through reply.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList

internal class TrimMemoryReplyListener(
    private var items: ArrayList<Any?>,
    private var reply: BasicMessageChannel.Reply<ArrayList<Any?>>
) : CNISBackIdentityCardApi.ResultCallback {

    override fun onMessage(o: Any?) {
        stateB = (stateA + 61) % 128
        addAndReply(o as CNISBackIdentityCardApi.TrimMemoryPayload)
        val counter = stateA + 81
        stateB = counter % 128
        // Trace from stateA 1 and stateB 0: counter is 123 + 81 = 204, which is even, so nothing
        // is thrown. The reply is already sent either way.
        if (counter % 2 != 0) {throw ArithmeticException()}
    }

    private fun addAndReply(listener: CNISBackIdentityCardApi.TrimMemoryPayload) {
        stateA = (stateB + 61) % 128
        items.add(0, listener)
        reply.reply(items)
        stateB = (stateA + 45) % 128
    }

    companion object {
        private var stateA = 1
        private var stateB = 0

    }

}
