/*
 * A closable coroutine scope: close cancels the context's CaptureResult element with no cause, and
 * does nothing if the context has none.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class EnumValueBuilder(override val coroutineContext: CoroutineContext) : AutoCloseable,
  CoroutineScope {
  constructor(model: CoroutineScope) : this(model.coroutineContext)

  override fun close() {
    val result: CaptureResult? = coroutineContext[CaptureResult]
    result?.cancel(null)
  }
}
