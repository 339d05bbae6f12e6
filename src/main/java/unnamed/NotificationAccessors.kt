/*
 * Reads three typed values from messaging style information, each via lookup with a local key from
 * ThemeValues, MessageDetails or DateTimeComponents.
 */
package unnamed

object NotificationAccessors {
    /**
     * Zero, meaning no flags are set.
     */
    const val defaultFlags: Int = 0

    @JvmStatic
    fun getZonedSchedule(information: MessagingStyleInformation): ZonedSchedule = information.lookup(ThemeValues.localKey())

    @JvmStatic
    fun getChannelDetails(information: MessagingStyleInformation): NotificationChannelDetails = information.lookup(MessageDetails.localKey())

    @JvmStatic
    fun getIconSource(information: MessagingStyleInformation): IconSource = information.lookup(DateTimeComponents.localKey())
}
