/*
 * Reads and writes SessionData2 as text produced by a shared string format using the SessionData2
 * serializer. It also supplies a default value built from freshly generated session details.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Serializer for session data.
 */
@getTrustedCertStores
class SessionDataCodec @getAllowResumeNFCReading constructor(
    private val serializer: SessionDetailsGenerator,
) : setTypeUrl<SessionData2> {

    /**
     * The default has no background time and no process map, and generate receives null.
     */
    override fun createDefault(): SessionData2 =
        SessionData2(serializer.generate(null))

    /**
     * Kotlin's toByteArray and String(bytes) both default to UTF-8, so writing and reading agree.
     */
    @Throws(IOException::class)
    override fun serialize(
        value: SessionData2,
        stream: OutputStream
    ): Unit =
        stream.write(
            SmartIdServiceSmartIdListenerAccess.IconCompatParcelizer.encodeToString(
                SessionData2.serializer(),
                value
            ).toByteArray()
        )

    /**
     * Any failure, whether in reading the stream or decoding the text, is rethrown wrapped with
     * the message "Cannot parse session data".
     */
    @Throws(ensureIsMutable::class)
    override fun deserialize(stream: InputStream): SessionData2 =
        try {
            SmartIdServiceSmartIdListenerAccess.IconCompatParcelizer.decodeFromString(
                SessionData2.serializer(),
                String(stream.readBytes())
            )
        } catch (ex: Exception) {
            throw ensureIsMutable(
                "Cannot parse session data",
                ex
            )
        }
}
