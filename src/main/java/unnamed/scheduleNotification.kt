/*
 * Holds a provider whose factory yields null and a check that an offset is a key in a payload's
 * activity map.
 */
package unnamed

object scheduleNotification { private val initializeAlarmAttendees: JniPlugin<sendNotificationPayloadMessage?> = now.createProvider { null }
    
    @JvmStatic
    fun isNotificationPending(pendingNotification: sendNotificationPayloadMessage?, offsetY: Long): Boolean {
        // Returns true only when the payload and its activity map are both non-null and the map
        // holds offsetY; either null gives false.
        pendingNotification?.activity?.let {
            return it.containsKey(offsetY)
        }
        return false
    }
    
    @JvmStatic
    fun getPayloadProvider(): JniPlugin<sendNotificationPayloadMessage?> {
        return initializeAlarmAttendees
    }
}
