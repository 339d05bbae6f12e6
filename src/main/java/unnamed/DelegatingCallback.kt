/*
 * Wraps an optional scheduler so that the latest callback runs once, either when the delegate's
 * timer fires or, with no delegate, at once inside schedule. One lock guards both the callback and
 * the pending flag. cancel goes through flush, which cancels the delegate only if schedule ran
 * since the last flush.
 */
package unnamed

class DelegatingCallback private constructor(@JvmField val delegate:Timing.Scheduler?):Timing.Scheduler {
  private var pending = false
  private var callback:Timing.Callback? = null
  private val lock = Any()

  override fun schedule(timeout:Long, newCallback:Timing.Callback) {
    synchronized(lock) {
      pending = true
      callback = newCallback
    }
    if (delegate != null) {
      delegate.schedule(timeout) {
        synchronized(lock) {
          val callback = callback
          if (callback != null) {
            callback.run()
          }
          // The callback is cleared after it runs, so a later firing or invokeCallback does
          // nothing until schedule stores a new one.
          this.callback = null
        }
      }
    } else {
      // With no delegate, the callback runs on the caller's thread while the lock is held.
      invokeCallback()
    }
  }

  override fun cancel() {
    flush()
  }

  fun invokeCallback() {
    synchronized(lock) {
      val callback = callback
      if (callback != null) {
        callback.run()
      }
      this.callback = null
    }
  }

  // Cancels on the delegate only if a callback was scheduled since the last flush.
  fun flush() {
    synchronized(lock) {
      if (pending) {
        if (delegate != null) {
          delegate.cancel()
        }
      }
      pending = false
    }
  }

  companion object {
    @JvmStatic
    fun create(delegate:Timing.Scheduler?):DelegatingCallback {
      return DelegatingCallback(delegate)
    }
  }
}
