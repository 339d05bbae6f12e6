/*
 * A sharing strategy whose command flow ignores the subscription count and yields only
 * ShareCommand.START, so sharing starts without waiting for subscribers.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

final class EagerSharingStrategy implements SharingStrategy {
    public EagerSharingStrategy() {
    }

    @Override
    public final Flow<ShareCommand> command(SubscriptionCount<Integer> subscriptionCount) {
        ShareCommand startCommand = ShareCommand.START;
        // Emits the start command once.
        return (collector, continuation) -> collector.emit(startCommand, continuation);
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
