/*
 * Resolves the device's active network by handing the Android connectivity service to
 * NetworkHelper.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import unnamed.SdkModels.ActiveNetwork

private var nextSequence = 1
private var lastSequence = 0
fun getActiveNetwork(context: Context): ActiveNetwork? {
    val service = context.getSystemService("connectivity") as ConnectivityManager?
    return if (service == null) {
        val offset = nextSequence + 5
        lastSequence = offset % 128
        if (offset % 2 != 0) {
            throw NullPointerException()
        }
        val next = lastSequence + 1
        nextSequence = next % 128
        null
    } else {
        // This branch is only reached with a non-null ConnectivityManager, so the helper never
        // receives null.
        NetworkHelper(service).getActiveTransport()
    }
}
