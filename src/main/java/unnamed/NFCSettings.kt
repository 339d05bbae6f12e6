package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The chip-reading settings (AA, EAC-CA, ISO-DEP timeout, extended-length block size) under the keys ReadIDData
 * names, in the app's default preferences, where the SDK's other "*_setting_*" keys stand too.
 */
internal class NFCSettings(context: Context) {
    @Suppress("DEPRECATION")
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
