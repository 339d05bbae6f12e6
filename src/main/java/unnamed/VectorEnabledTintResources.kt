/*
 * Inserts CaptureRequest.CONTROL_SETTINGS_OVERRIDE with value 1 into a builder's config, passing
 * fpsRange along with it.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import android.os.Build

public object VectorEnabledTintResources {

    @JvmStatic
    public fun applyControlOverride(
        builder: setTheme.IconCompatParcelizer,
        fpsRange: setStatusBarBackgroundResource.RemoteActionCompatParcelizer,
    ) {
        // The key exists only from API 34, so on older versions the builder is left untouched.
        if (Build.VERSION.SDK_INT >= 34) {
            val key = CaptureRequest.CONTROL_SETTINGS_OVERRIDE
            val value = 1
            val option = setTheme.createOption(key)
            builder.config.insertOption(option, fpsRange, value)
        }
    }
}
