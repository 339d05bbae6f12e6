/*
 * Builds a CoroutineWorker by passing the possibly null parameters to WorkerParameters.a.
 */
package unnamed

object StyleWorkerFactory {
    @JvmStatic
    fun create(parameters: MessagingStyleInformation?): CoroutineWorker {
        val write = CoroutineWorker.write_3
        return WorkerParameters.a(parameters)
    }
}
