/*
 * Reports the active network's transport type and IPv4 address as a ConnectionInfo.NetworkState.
 * getActiveTransport reads the active network and its capabilities from the shared
 * ConnectivityManager, maps the capabilities to one transport type, then looks up an address
 * through the link properties and java.net interfaces. It yields null when there is no active
 * network or no capabilities, but a missing address still produces a state with a null address.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/** Determines the currently active [ConnectionInfo.TransportType] from [ConnectivityManager]. */
internal class NetworkTransportResolver(private val connectivityManager: ConnectivityManager) {

    fun getActiveTransport(): ConnectionInfo.NetworkState? {
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
        val transportType = transportOf(capabilities)
        val ipAddress = getIpv4Address(network)
        return ConnectionInfo.NetworkState.Builder()
            .transportType(transportType)
            .ipAddress(ipAddress)
            .build()
    }

    /**
     * The first matching branch wins, so a network reporting both VPN and Wi-Fi resolves to VPN,
     * and one with none of these five transports resolves to UNKNOWN.
     */
    private fun transportOf(capabilities: NetworkCapabilities): ConnectionInfo.TransportType = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionInfo.TransportType.VPN
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionInfo.TransportType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionInfo.TransportType.MOBILE
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectionInfo.TransportType.BLUETOOTH
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionInfo.TransportType.ETHERNET
        else -> ConnectionInfo.TransportType.UNKNOWN
    }

    // Best-effort lookup of the first non-loopback IPv4 address of the network's interface.
    private fun getIpv4Address(network: Network): String? = try {
        val properties = connectivityManager.getLinkProperties(network)
        val interfaceName = properties?.interfaceName ?: return null

        // If no interface has that name, getByName gives null and Collections.list throws; the
        // catch below turns this into a null result.
        Collections.list(NetworkInterface.getByName(interfaceName)?.inetAddresses)
            .filterNot { it.isLoopbackAddress }
            .filterIsInstance<Inet4Address>()
            .firstOrNull()
            ?.hostAddress
    } catch (e: Exception) {
        // Any failure, including a refused permission or a missing interface, yields a null
        // address.
        null
    }
}
