package unnamed

/**
 * Closes the flow activity started with requestCode once its time limit has passed.
 */
class TimeoutRunnable(private val bodyText: ReadIDBodyText, private val requestCode: Int) : Runnable {
    override fun run() {
        ReadIDBodyText.onTimeout(bodyText, requestCode)
    }
}
