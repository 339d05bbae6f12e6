package unnamed

/**
 * Holds an event together with its session and application data.
 */
data class SessionEvent2(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo2
) {
    /**
     * The output uses the name SessionEvent rather than SessionEvent2.
     */
    override fun toString(): String =
        "SessionEvent(eventType=$eventType, sessionData=$sessionData, applicationInfo=$applicationInfo)"
}
