/*
 * Builds an explicit Intent that targets the given widget provider and carries the action key and
 * widget id as extras.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent

object ActionTriggerIntent {
    @JvmStatic
    fun createTriggerIntent(widgetProvider: ComponentName, actionKey: String, appWidgetId: Int): Intent {
        return Intent().setComponent(widgetProvider)
            .setAction("ACTION_TRIGGER_LAMBDA")
            .putExtra("EXTRA_ACTION_KEY", actionKey)
            .putExtra("EXTRA_APPWIDGET_ID", appWidgetId)
    }
}
