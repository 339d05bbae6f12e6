/*
 * Turns a TabIntent.Builder into an Auth Tab launch. Extras are first written onto the builder's
 * intent, then wrapped in a launcher that adds the login URI and redirect target and starts it
 * through an ActivityResultLauncher. enableEphemeral must run before buildAuthTabResult for its
 * flag to be in the intent handed to TabIntent.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

class DefaultAuthTabBuilder(
    private val builder: TabIntent.Builder
) : AuthTabBuilder {

    /**
     * Sets the ephemeral-browsing flag on the builder's intent and returns this builder so calls
     * can be chained.
     */
    override fun enableEphemeral(): AuthTabBuilder {
        builder.intent.putExtra("androidx.browser.customtabs.extra.ENABLE_EPHEMERAL_BROWSING", true)
        return this
    }

    override fun buildAuthTabResult(): AuthTabLauncher {
        with(builder) {
            intent.putExtra(
                "androidx.browser.auth.extra.LAUNCH_AUTH_TAB",
                true
            )
            // A null session binder is added only when the key is absent, so a session already
            // bound by the builder is kept while the session key is always present in the extras.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle().apply {
                    putBinder("android.support.customtabs.extra.SESSION", null)
                }
                intent.putExtras(bundle)
            }

            val colorScheme = TabColorScheme(
                colorSchemeBuilder.toolbarColor,
                colorSchemeBuilder.navigationBarColor,
                colorSchemeBuilder.navigationBarDividerColor,
                0.toByte()
            )
            // Each color is written only when the scheme has one; a null color leaves its key out
            // rather than writing a default.
            val colorBundle = Bundle()
            colorScheme.toolbarColor?.let {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it.toInt())
            }
            colorScheme.navigationBarColor?.let {
                colorBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", it.toInt())
            }
            colorScheme.navigationBarDividerColor?.let {
                colorBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", it.toInt())
            }
            intent.putExtras(colorBundle)
        }
        // The launcher wraps the builder's intent, options and extras as they stand after the
        // steps above.
        return DefaultAuthTabLauncher(
            TabIntent(builder.intent, builder.options, builder.extras, 0.toByte())
        )
    }

    class DefaultAuthTabLauncher internal constructor(
        private var intentHolder: TabIntent
    ) : AuthTabLauncher {
        override fun getIntent(): Intent = intentHolder.intent

        override fun launchWithHttpsRedirect(
            context: Activity,
            launcher: ActivityResultLauncher<Intent>,
            loginUri: Uri,
            httpsHost: String,
            httpsPath: String
        ) {
            // Sets the login page as the intent data and gives the HTTPS host and path that
            // identify the redirect, then starts the intent for a result with no launch options.
            intentHolder.intent.data = loginUri
            intentHolder.intent.putExtra(
                "androidx.browser.auth.extra.HTTPS_REDIRECT_HOST",
                httpsHost
            )
            intentHolder.intent.putExtra(
                "androidx.browser.auth.extra.HTTPS_REDIRECT_PATH",
                httpsPath
            )
            launcher.launch(intentHolder.intent, null)
        }

        override fun launchWithRedirectScheme(
            context: Activity,
            launcher: ActivityResultLauncher<Intent>,
            loginUri: Uri,
            redirectScheme: String
        ) {
            // Same flow as the HTTPS variant, except the redirect is identified by a custom URI
            // scheme instead of a host and path.
            intentHolder.intent.data = loginUri
            intentHolder.intent.putExtra(
                "androidx.browser.auth.extra.REDIRECT_SCHEME",
                redirectScheme
            )
            launcher.launch(intentHolder.intent, null)
        }
    }
}
