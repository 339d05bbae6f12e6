/*
 * Writes the given payload, which may be null, into a session's payload.
 */
package unnamed

import java.io.Serializable

class SetPayload(private val payload:Serializable?):(SessionCounters) -> Unit {
  override fun invoke(id:SessionCounters) {
    id.payload = payload
  }
}
