/*
 * Extension that passes a callback to the ConnectivityManager default-network callback
 * registration, callable from Java.
 */
@file:JvmName("ConnectivityManagerExtensions")

package unnamed

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultNetwork(callback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(callback)
}
