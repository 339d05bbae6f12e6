/*
 * Registers ActivityTracker for activity lifecycle callbacks at startup and declares no startup
 * dependencies; a non-Application context registers nothing.
 */
package nl.galtatia.analytics.utils

import android.app.Application
import android.content.Context
import unnamed.ActivityTracker
import unnamed.StartupComponent

internal class WindowLayoutInfoWatcherInitializer : StartupComponent<Unit> {
  override fun create(context: Context) {
    (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
        ActivityTracker
    )
  }

  override fun dependencies(): List<Class<out StartupComponent<*>>> = emptyList()
}
