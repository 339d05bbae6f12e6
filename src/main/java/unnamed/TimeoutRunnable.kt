package unnamed

/**
 * Closes the flow activity started with requestCode once its time limit has passed.
 */
class TimeoutRunnable(private val plugin: ReadIdPlugin, private val requestCode: Int) : Runnable {
    override fun run() {
        ReadIdPlugin.onTimeout(plugin, requestCode)
    }
}
