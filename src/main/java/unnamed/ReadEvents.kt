package unnamed

/** The timeline of one chip read: each entry is the time, the event and its detail. */
class ReadEvents {
    val entries = ArrayList<String>()

    fun record(event: StartEvent) = add(event.type.name, null)

    fun recordIdentity(type: EventType) = add(type.name, null)

    fun recordEnd(event: EndEvent) = add(event.type.name, event.status.name)

    fun logError(type: ErrorType, e: Throwable) = add(type.name, e.toString())

    private fun add(name: String, detail: String?) {
        synchronized(entries) {
            entries.add(System.currentTimeMillis().toString() + " " + name + (detail?.let { " $it" } ?: ""))
        }
    }
}

class StartEvent(val type: EventType)

class EndEvent(val type: EndEventType, val status: SafetyDetectAttestation)

enum class EventType {
    PRIMARY_ACCESS_CONTROL_START,
    PRIMARY_ACCESS_CONTROL_PACE_START,
    PRIMARY_ACCESS_CONTROL_PACE_NO_INFO,
    PRIMARY_ACCESS_CONTROL_NOT_SELECTING_APPLET,
    PRIMARY_ACCESS_CONTROL_BAC_START,
    PRIMARY_ACCESS_CONTROL_BAC_NOT_SUPPORTED
}

enum class EndEventType {
    PRIMARY_ACCESS_CONTROL_PACE_END,
    PRIMARY_ACCESS_CONTROL_BAC_END,
    PRIMARY_ACCESS_CONTROL_END
}

enum class ErrorType {
    PRIMARY_ACCESS_CONTROL_PACE_SUPPORT_FAILED,
    PRIMARY_ACCESS_CONTROL_PACE_CANNOT_READ_CARD_ACCESS_FILE,
    PRIMARY_ACCESS_CONTROL_PACE_CANNOT_PARSE_CARD_ACCESS_FILE,
    PRIMARY_ACCESS_CONTROL_PACE_FAILED,
    PRIMARY_ACCESS_CONTROL_PACE_FAILED_ACCESS_DENIED,
    PRIMARY_ACCESS_CONTROL_PACE_FAILED_UNEXPECTEDLY,
    PRIMARY_ACCESS_CONTROL_PACE_CAM_FAILED,
    PRIMARY_ACCESS_CONTROL_PACE_FALLBACK_TO_BAC_FAILED,
    PRIMARY_ACCESS_CONTROL_SELECTING_APPLET_FAILED,
    PRIMARY_ACCESS_CONTROL_CANNOT_READ_COM_WITHOUT_BAC,
    PRIMARY_ACCESS_CONTROL_BAC_FAILED_ACCESS_DENIED,
    PRIMARY_ACCESS_CONTROL_BAC_FAILED_UNEXPECTEDLY
}
