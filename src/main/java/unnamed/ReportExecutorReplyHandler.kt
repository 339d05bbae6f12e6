package unnamed

import io.flutter.plugin.common.BasicMessageChannel

import java.util.ArrayList

/**
 * Callback that puts the received value at the front of [results]
 * and sends the whole list back through [replyChannel].
 */
internal class ReportExecutorReplyHandler(
    private val results: ArrayList<Any?>,
    private val replyChannel: BasicMessageChannel.Reply<Any?>
) : CNISBackIdentityCardApi.ResultCallback {
    override fun onMessage(message: Any?) {
        addReportExecutor(
            message
                as CNISBackIdentityCardApi.ReportExecutorData?
        )
    }

    private fun addReportExecutor(
        executor: CNISBackIdentityCardApi.ReportExecutorData?
    ) {
        // A null executor is inserted as a null first entry, and the reply is sent only after this
        // insert completes.
        this.results.add(0, executor)
        replyChannel.reply(results)
    }
}
