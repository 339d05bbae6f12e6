/*
 * Snapshots the active network's capabilities at construction, then on each collect writes four
 * fixed keys into a caller-supplied JSONObject: downlink bandwidth, transport type, data-saver
 * status and VPN presence. Each helper falls back to a default (false, UNKNOWN or -0.1) when the
 * service or capabilities are missing, so all four keys are always written.
 */
package com.jallelor.sdk.core.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.jallelor.sdk.core.model.NetworkType
import com.jallelor.sdk.core.network.NetworkTypes

import org.json.JSONObject

import unnamed.MathUtils

/**
 * Checks info about network state:
 *  - data saver mode
 *  - downlink bandwidth
 *  - network type
 *  - VPN
 */
internal class NetworkStateSensor(context: Context) : ProbeBase("") {
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * Read once at construction, so later collect calls describe the network as it was then, not
     * as it is now; both values are null when no network is active.
     */
    private val activeNetwork = connectivityManager?.activeNetwork
    private val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)

    override fun collect(receiver: Any?) {
        (receiver as JSONObject).writeTo()
    }

    private fun isDataSaverRestricted(): Boolean = if (connectivityManager != null) {
        // Only an outright restriction counts; whitelisted or disabled status gives false.
        val networkDataSaverValue = ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        connectivityManager.restrictBackgroundStatus == networkDataSaverValue
    } else false

    private fun hasVpn(): Boolean {
        if (networkCapabilities == null) return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    // Bandwidth rounded to steps of 25 kbps, reported in Mbps with two decimals; -0.1 when unavailable.
    private fun computeDownlinkMbps(): Double {
        return try {
            if (networkCapabilities == null) {
                -0.1
            } else {
                // Example: 11,650 kbps gives 466 steps, back to 11,650 kbps, 11.65 Mbps, 1165
                // hundredths, then 11.65; any exception here also yields -0.1.
                MathUtils.roundToInt(
                    MathUtils.roundToInt(networkCapabilities.linkDownstreamBandwidthKbps / 25.0) * 25 / 1000.0 * 100.0
                ) / 100.0
            }
        } catch (e: Exception) {
            -0.1
        }
    }

    private fun readNetworkType(): NetworkType {
        if (networkCapabilities == null) return NetworkType.UNKNOWN
        // The first matching transport wins, so a network with both Wi-Fi and cellular reports
        // WIFI.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
            else -> NetworkType.UNKNOWN
        }
    }

    /**
     * Keys are literals here, independent of the empty name passed to ProbeBase.
     */
    private fun JSONObject.writeTo() {
        put("network_downlink", computeDownlinkMbps())
        put("network_type", NetworkTypes.toJsonValue(readNetworkType()))
        put("network_save_data", isDataSaverRestricted())
        put("vpn", hasVpn())
    }
}
