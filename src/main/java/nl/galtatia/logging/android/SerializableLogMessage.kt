/*
 * Wraps a LogMessage so it can be stored with Java serialization by carrying it as a Gson JSON
 * string. The message field is transient, so writeObject and readObject handle it by hand after
 * the default fields.
 */
package nl.galtatia.logging.android

import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.StringReader
import nl.galtatia.logging.data.LogMessage
import com.google.gson.Gson
import com.google.gson.JsonNull

class SerializableLogMessage(logMessage: LogMessage) : Serializable {
    companion object {
        private var gson: Gson? = createGson()

        fun createGson(): Gson? {
            return try {
                Gson()
            } catch (ignored: Exception) {
                null
            }
        }
    }

    @Transient
    @JvmField
    var logMessage: LogMessage

    init {
        this.logMessage = logMessage
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(ois: ObjectInputStream) {
        ois.defaultReadObject()
        val messageJsonString = ois.readObject()
        var logMessage: LogMessage? = null
        // If the string is missing, Gson is unavailable, or the JSON is the literal null, the
        // fallback below yields a new LogMessage rather than null.
        if (messageJsonString is String && gson != null) {
            logMessage = gson!!.fromJson(StringReader(messageJsonString), TypeToken.get(LogMessage::class.java))
        }
        if (logMessage == null) {
            logMessage = LogMessage()
        }
        this.logMessage = logMessage
    }

    @Throws(IOException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.defaultWriteObject()
        if (gson != null) {
            val logMessageString = if (logMessage != null) {
                gson!!.toJson(logMessage, logMessage.javaClass)
            } else {
                gson!!.toJson(JsonNull.INSTANCE)
            }
            // Exactly one object follows the default fields even when Gson is missing, so the
            // single read in readObject stays in step.
            oos.writeObject(logMessageString)
        } else {
            oos.writeObject(null)
        }
    }
}
