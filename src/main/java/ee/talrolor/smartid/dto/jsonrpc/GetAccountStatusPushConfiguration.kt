/*
 * Holds an optional push notification token and channel, both nullable.
 */
package ee.talrolor.smartid.dto.jsonrpc

data class GetAccountStatusPushConfiguration(
    val pushNotificationToken: String?,
    val pushNotificationChannel: String?
)
