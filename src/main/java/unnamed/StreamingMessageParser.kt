/*
 * Turns byte arrays and input streams into messages by writing the input into a
 * MessageOutputStream and building from it. The public MessageParser overrides only delegate to
 * private helpers. The size argument, or the array length, goes to the MessageOutputStream
 * constructor. Each helper closes its output stream in finally, whether build returned a result or
 * the write failed.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class StreamingMessageParser(
    private val provider: MessageInfoProvider,
    private val schema: Schema
) : MessageParser {

    override fun createBuilder(estimatedSize: Int): MessageBuilder {
        return MessageOutputStream(this.provider, estimatedSize)
    }

    override fun parseFrom(data: InputStream, size: Int): Message {
        return parseFromStreamSized(data, size)
    }

    override fun parseFrom(data: ByteArray): Message {
        return parseFromBytes(data)
    }

    override fun parseFrom(data: InputStream): Message {
        return parseFromStream(data)
    }

    override fun newBuilder(): MessageBuilder {
        return MessageOutputStream(this.provider)
    }

    private fun parseFromStream(data: InputStream): MessageData {
        val messageOutputStream = MessageOutputStream(this.provider)
        try {
            // The schema reads the input and writes it into the output stream. The input stream is
            // not closed here, so it stays with the caller.
            this.schema.writeTo(data, messageOutputStream)
            return messageOutputStream.build()
        } finally {
            messageOutputStream.close()
        }
    }

    private fun parseFromBytes(data: ByteArray): MessageData {
        val messageOutputStream = MessageOutputStream(this.provider, data.size)
        try {
            messageOutputStream.write(data, 0, data.size)
            return messageOutputStream.build()
        } catch (e: IOException) {
            // Only the byte-array path wraps IOException; the stream paths do not catch it.
            throw ExceptionWrapper.wrap(e)
        } finally {
            messageOutputStream.close()
        }
    }

    private fun parseFromStreamSized(data: InputStream, size: Int): MessageData {
        val messageOutputStream = MessageOutputStream(this.provider, size)
        try {
            this.schema.writeTo(data, messageOutputStream)
            return messageOutputStream.build()
        } finally {
            messageOutputStream.close()
        }
    }
}
