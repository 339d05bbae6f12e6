/*
 * Pairs a SharedPreferences with its change listener and keeps a static map of holders that
 * releaseAll empties under the class lock.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public final class PreferencesHolder {
    /**
     * Static, so shared by every caller; this class only touches it while holding the
     * PreferencesHolder.class lock.
     */
    private static final Map instances = new InstanceMap<>();
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private SharedPreferences preferences;

    /**
     * Synchronizes on PreferencesHolder.class, so any other code that guards instances must take
     * the same lock.
     */
    static void releaseAll() {
        synchronized (PreferencesHolder.class) {
            Map map = instances;
            Iterator iterator = map.values().iterator();
            if (iterator.hasNext()) {
                PreferencesHolder preferencesHolder = (PreferencesHolder) iterator.next();
                SharedPreferences preferences = preferencesHolder.preferences;
                SharedPreferences.OnSharedPreferenceChangeListener listener = preferencesHolder.listener;
                throw null;
            }
            map.clear();
        }
    }
}
