/*
 * Supplies, for a context and a name, the file that removeAll.resolveFile returns, and an object
 * that AllocatedBuffer1.create builds around that same file.
 */
package unnamed

import android.content.Context
import java.io.File

internal object BoolValue : CodedOutputStream1<getOffsetIntoBytes.read> {

    override fun fileFor(context: Context, name: String): File {
        return removeAll.resolveFile(context, name)
    }

    override fun createObject(context: Context, name: String): Any? {
        // The file is resolved inside a lambda, so resolution happens whenever create calls it
        // rather than at this line.
        return AllocatedBuffer1.create(ByteStringSystemByteArrayCopier) { removeAll.resolveFile(context, name) }
    }
}
