/*
 * Constraint controller that treats a network status as constrained when blocked or disconnected,
 * and also unvalidated on API 26 and up; it applies only to work requiring a connected network.
 */
package unnamed

import android.os.Build

class ConnectedNetworkController(reader: StateTracker) :
    WorkConstraintController(reader) {
    override fun isConstrained(top: Any): Boolean {
        val group = top as NetworkStatus
        // The validation check runs only on API 26 and above.
        return (group.isBlocked() ||
                !group.isConnected() ||
                Build.VERSION.SDK_INT >= 26 && !group.isValidated())
    }

    override fun reasonCode(): Int {
        return 7
    }

    override fun appliesTo(networkState: NewInstanceSchema): Boolean {
        return networkState.b.b() == RequiredNetwork.CONNECTED
    }
}
