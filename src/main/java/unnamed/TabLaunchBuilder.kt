/*
 * Adapts a TabsIntent.Builder to BrowserLaunchBuilder: options are set on the builder,
 * createLaunchResult builds it, and the resulting TabLaunch opens a URI by setting it as intent
 * data and starting the activity with the start bundle.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

class TabLaunchBuilder(private val builder: TabsIntent.Builder) : BrowserLaunchBuilder {
	override fun enableEphemeralBrowsing(): BrowserLaunchBuilder {
		// Sets the extra on the builder's intent and returns this, so calls can chain before
		// createLaunchResult.
		builder.intent.putExtra("androidx.browser.customtabs.extra.ENABLE_EPHEMERAL_BROWSING", true)
		return this
	}
	
	override fun createLaunchResult(): BrowserLaunch {
		return TabLaunch(builder.build())
	}
	
	class TabLaunch internal constructor(private val tabsIntent: TabsIntent) : BrowserLaunch {
		override val intent: Intent
			get() {
				return tabsIntent.intent
			}
		
		override fun launchWithUri(activity: Activity, launcher: ActivityResultLauncher<Intent>, uri: Uri, customTabsPackage: String) {
			val context = activity
			// Both launch methods write the URI into the one shared intent, so each launch
			// replaces the data left by the previous one.
			tabsIntent.intent.setData(uri)
			ActivityStarter.startActivity(context, tabsIntent.intent, tabsIntent.startBundle)
		}
		
		override fun launchWithMimeType(activity: Activity, launcher: ActivityResultLauncher<Intent>, uri: Uri, mimeType: String, customTabsPackage: String) {
			val context = activity
			tabsIntent.intent.setData(uri)
			ActivityStarter.startActivity(context, tabsIntent.intent, tabsIntent.startBundle)
		}
	}
}
