/*
 * Builds a stream object from a socket and a ByteBuffer pool, choosing one of two factory calls by
 * platform level. Both branches read the socket's token response and build the pool the same way.
 * The pool is either the process-wide shared one or a new pool filled up front with heap buffers,
 * its size taken from the socket's pooling config.
 */
package unnamed

import android.os.Build
import java.nio.ByteBuffer

object clearSubjectIds {
    @JvmStatic
    fun createStream(socket: turnOff, selectorProvider: Boolean, resizableShallowArray: deleteCacheData): BaseUtils {
        // API 26 and newer go through deleteAllTokenCache, older levels through submitSeqIO, with
        // the same three inputs.
        return if (Build.VERSION.SDK_INT >= 26) {
            val read: DeleteTokenResp = socket.tokenResponse()
            val buffers: getFirebaseApp.write<ByteBuffer> = createBuffers(socket, selectorProvider)
            deleteAllTokenCache(read, buffers, resizableShallowArray)
        } else {
            val read1: DeleteTokenResp = socket.tokenResponse()
            val buffers1: getFirebaseApp.write<ByteBuffer> = createBuffers(socket, selectorProvider)
            submitSeqIO(read1, buffers1, resizableShallowArray)
        }
    }

    // Either reuses the shared pool or preallocates the configured number of buffers.
    @JvmStatic
    private fun createBuffers(socket: turnOff, importantForAccessibility: Boolean): getFirebaseApp.write<ByteBuffer> {
        if (importantForAccessibility) {
            // The cast is unchecked, so a wrong element type would only surface when a buffer is
            // later taken from the pool.
            @Suppress("UNCHECKED_CAST")
            return addFields.sharedPool as getFirebaseApp.write<ByteBuffer>
        }
        val enumDescriptorProto = socket.config.pooling
        val size: Int = enumDescriptorProto.bufferCount
        val importantForContentCaptureList: getFirebaseApp.write<ByteBuffer> = getFirebaseApp.IconCompatParcelizer<ByteBuffer>(size)
        // A bufferCount of zero leaves the new pool empty; otherwise every slot gets its own
        // buffer of the same size.
        for (index: Int in 0 until size) {
            val fileDescriptorProto: ByteBuffer = ByteBuffer.allocate(addFields.bufferSize())
            importantForContentCaptureList.release(fileDescriptorProto)
        }
        return importantForContentCaptureList
    }
}
