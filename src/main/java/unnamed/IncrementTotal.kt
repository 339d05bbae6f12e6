/*
 * Adds one to a session's total on every call, with or without a payload.
 */
package unnamed

class IncrementTotal:(SessionCounters) -> Unit {
  override fun invoke(id:SessionCounters) {
    id.total++
  }
}
