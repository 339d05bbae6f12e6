/*
 * Defines the envelope fields that every session event carries and maps concrete event classes to
 * type strings. Implementations declare the fields themselves. Gson names come from the
 * SerializedName annotations, and Source constants serialize as their dotted strings. getTypeFor
 * turns an event class into its type string by exact class match.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import kotlin.reflect.KClass

import com.google.gson.annotations.SerializedName

interface SessionEvent {
    /**
     * value holds the same string as the constant's serialized name, so code can read the wire
     * form without calling Gson.
     */
    enum class Source(val value: String) {
        /**
         * SerializedName makes Gson write and read this dotted string instead of the constant's
         * name, and the other two constants follow the same rule.
         */
        @SerializedName("ReadID.SDK.Base")
        ReadIDPeriodSDKPeriodBase("ReadID.SDK.Base"),

        @SerializedName("ReadID.SDK.UI")
        ReadIDPeriodSDKPeriodUI("ReadID.SDK.UI"),

        @SerializedName("ReadID.Server")
        ReadIDPeriodServer("ReadID.Server"),
    }

    @get:SerializedName("id")
    val id: UUID

    @get:SerializedName("type")
    val type: String

    @get:SerializedName("version")
    val version: Int

    @get:SerializedName("source")
    val source: Source

    @get:SerializedName("sourceSequenceNumber")
    val sourceSequenceNumber: Int

    @get:SerializedName("sourceTimestamp")
    val sourceTimestamp: Long

    @get:SerializedName("sessionId")
    val sessionId: UUID

    /**
     * Nullable, and both data-class implementations in these files default it to null.
     */
    @get:SerializedName("correlationId")
    val correlationId: String?

    companion object {
        // Reified wrapper: a caller writes getTypeFor<SomeEvent>(), and T::class is resolved where
        // the call is made.
        inline fun <reified T : SessionEvent> getTypeFor(): String {
            return getTypeFor(T::class)
        }

        fun getTypeFor(clazz: KClass<out SessionEvent>): String {
            // Compares KClass values for equality, so only the fourteen listed classes resolve.
            // Any other implementation falls to else, where error throws IllegalStateException
            // naming the class.
            return when (clazz) {
                DebugOccurredEvent::class -> "ReadID.Debug.Occurred"
                ExceptionOccurredEvent::class -> "ReadID.Exception.Occurred"
                FinishTransitionedEvent::class -> "ReadID.Finish.Transitioned"
                FlowFinishedEvent::class -> "ReadID.Flow.Finished"
                FlowStartedEvent::class -> "ReadID.Flow.Started"
                MetadataRetrievedEvent::class -> "ReadID.Metadata.Retrieved"
                NfcStartedEvent::class -> "ReadID.NFC.Started"
                NfcFinishedEvent::class -> "ReadID.NFC.Finished"
                NfcVerifiedEvent::class -> "ReadID.NFC.Verified"
                SessionCommittedSdkEvent::class -> "ReadID.Session.Committed"
                SessionCreatedSdkEvent::class -> "ReadID.Session.Created"
                SessionReceivedEvent::class -> "ReadID.Session.Received"
                VizFinishedEvent::class -> "ReadID.VIZ.Finished"
                VizStartedEvent::class -> "ReadID.VIZ.Started"
                else -> error("Unknown subclass of SessionEvent: $clazz")
            }
        }
    }
}
