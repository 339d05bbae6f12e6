package unnamed;

/**
 * Thread that has a priority lower than the default priority.
 * It waits until it is interrupted.
 */
final class IdleWaitThread extends Thread
{
    IdleWaitThread(final ThreadGroup group, final String name) {
        // The name argument is ignored, so every thread is named GmsDynamite. The group is passed
        // on.
        super(group, "GmsDynamite");
    }
    
    @Override
    public final void run() {
        // 19 is the lowest Android thread priority.
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    // wait sits in a loop because it can return without a notify. Only
                    // interruption ends the thread.
                    this.wait();
                }
            }
            catch (InterruptedException ex) {
                // Interruption ends the thread.
            }
        }
    }
}
