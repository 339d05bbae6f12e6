/*
 * Declares only read-only properties, an enable flag, a millisecond delay and two collaborator
 * objects, and has no behaviour of its own.
 */
package unnamed

interface sendNotificationPayloadMessage {

    val isEnabled: Boolean
    val activity: lambdainit2androidxfragmentappFragmentActivity<pendingNotificationRequests>
    val delayMillis: Long
    val notificationCache: removeNotificationFromCache

    companion object write
}
