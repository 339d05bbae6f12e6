package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import java.lang.reflect.InvocationTargetException

/**
 * Utility for fetching the bounds of an activity window through the hidden window configuration.
 */
private object ConfigurationBoundsHelper : WindowBoundsHelper {
    /**
     * Returns the bounds of activity window
     */
    override fun getWindowBounds(activity: Activity): Rect {
        val conf = activity.resources.configuration
        return try {
            val field = Configuration::class.java.getDeclaredField("windowConfiguration")
            field.isAccessible = true
            val windowConfiguration = field[conf]
            val bounds =
                windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(
                    windowConfiguration
                ) as Rect

            // A new Rect is returned, so changes made by the caller never reach the object that
            // getBounds returned.
            Rect(bounds)
        } catch (e: Exception) {
            if (e is NoSuchFieldException
                || e is NoSuchMethodException
                || e is IllegalAccessException
                || e is InvocationTargetException
            ) {
                // Reflection failed, fall back
                FallbackWindowBoundsHelper.getWindowBounds(
                    activity
                )
            } else {
                // Only the four reflection failures fall back. Anything else propagates to the
                // caller, for example a ClassCastException from the cast or a SecurityException
                // from isAccessible.
                throw e
            }
        }
    }

    /**
     * Returns the bounds for the given context
     */
    override fun getBounds(context: Context): Rect {
        return FallbackWindowBoundsHelper.getBounds(context)
    }
}
