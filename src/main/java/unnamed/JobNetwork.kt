/*
 * Extension that passes a possibly null network request straight to the JobInfo builder.
 */
package unnamed

import android.app.job.JobInfo
import android.net.NetworkRequest

internal fun JobInfo.Builder.applyRequiredNetwork(request: NetworkRequest?) {
    setRequiredNetwork(request)
}
