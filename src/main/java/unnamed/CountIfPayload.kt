/*
 * Adds one to a session's count, but only when its payload is non-null.
 */
package unnamed

class CountIfPayload:(SessionCounters) -> Unit {
  override fun invoke(id:SessionCounters) {
    if (id.payload != null) {
      id.count++
    }
  }
}
