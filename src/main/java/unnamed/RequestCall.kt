package unnamed

import java.util.concurrent.Callable

/**
 * Runs a request where the executor puts it.
 */
class RequestCall(private val request: ConnectorRequest) : Callable<ResponsePart> {
    override fun call(): ResponsePart = request.execute()
}
