/*
 * Routes each interaction event to the node: press events are dispatched once the node has started
 * and queued before that, while all others update its overlay.
 */
package unnamed

internal class BoundModelCollector(
    private val channel: PressIndicationNode,
    private val model: ReadIDViewModel,
) : ReadNFCDocumentUseCaseKt<InteractionEvent> {
    override suspend fun emit(value: InteractionEvent) {
        if (value is PressEvent) {
            if (channel.started) {
                channel.dispatchItem(value)
            } else {
                channel.pendingQueue.add(value)
            }
        } else {
            channel.handleBoundModel(value, model)
        }
    }
}
