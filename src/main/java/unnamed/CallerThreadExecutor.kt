package unnamed

import java.util.concurrent.Executor

/**
 * A trivial executor that simply runs the command on the thread on which it
 * was called.
 */
internal object CallerThreadExecutor : Executor {
    override fun execute(command: Runnable) {
        // This runs synchronously, so any exception from command propagates to the caller of
        // execute.
        command.run()
    }
}
