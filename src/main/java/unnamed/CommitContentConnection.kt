/*
 * Forwards content commits to whatever connection currentConnection() returns at call time,
 * answering false when it returns null; subclasses cannot override this forwarding.
 */
package unnamed

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

internal open class CommitContentConnection(
    connection: InputConnection?,
    callback: (InputConnectionEvent) -> Unit
) : InputConnectionDelegate(connection, callback) {

    final override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?) =
        currentConnection()?.commitContent(inputContentInfo, flags, opts) ?: false
}
