/*
 * Reports one launcher package as supported, for use through the badge library's handler
 * interface.
 */
package unnamed

import android.content.Context
import me.liolin.app_badge_plus.badge.IBadge

class NexusLauncherBadge : IBadge {
    private val badgeName = "NexusLauncherBadge"

    override fun getSupportLaunchers(): List<String> {
        return listOf("com.google.android.apps.nexuslauncher")
    }

    override fun updateBadge(context: Context, count: Int) {

    }
}
