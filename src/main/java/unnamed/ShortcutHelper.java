/*
 * Static helper that keeps launcher shortcuts in step across three stores: the platform
 * ShortcutManager on API 25 and up, a saver loaded by reflection, and listeners named in the app's
 * activity metadata. setShortcuts filters the list, replaces the dynamic shortcuts and then
 * replaces the saver's contents. removeAllShortcuts clears both stores. The saver and the listener
 * list are each looked up once and cached in volatile static fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutHelper {
    /**
     * Built lazily by getShortcutListeners and null until the first lookup. After that it holds a
     * list, which is empty if no listener class resolved.
     */
    private static volatile List<ShortcutListener> cachedShortcutListeners;
    /**
     * Set on the first getShortcutSaver call, with a fallback to ShortcutSaver.Noop, so it is
     * non-null afterwards.
     */
    private static volatile ShortcutSaver<?> cachedShortcutSaver;

    private ShortcutHelper() {
    }

    public static void reportShortcutUsed2(Context context, String str) {
        // ShortcutManager exists only from API 25, so older devices skip the platform report.
        if (Build.VERSION.SDK_INT >= 25) {
            context.getSystemService(ShortcutManager.class).reportShortcutUsed(str);
        }
        for (ShortcutListener listener : getShortcutListeners(context)) {
            Collections.singletonList(str);
        }
    }

    public static boolean setShortcuts(Context context, List<androidx.core.content.pm.ShortcutInfoCompat> list) {

        // Surface 1 is passed to filterShortcuts; above API 32 the list comes back unfiltered.
        List<androidx.core.content.pm.ShortcutInfoCompat> filterShortcuts = filterShortcuts(list, 1);
        if (Build.VERSION.SDK_INT >= 25) {
            ArrayList<ShortcutInfo> arrayList = new ArrayList<>(filterShortcuts.size());
            for (androidx.core.content.pm.ShortcutInfoCompat shortcutInfoCompat : filterShortcuts) {
                arrayList.add(shortcutInfoCompat.toShortcutInfo());
            }
            // If the platform rejects the new set, the method returns false before the saver is
            // touched, so the saver keeps its old shortcuts.
            if (!context.getSystemService(ShortcutManager.class).setDynamicShortcuts(arrayList)) {
                return false;
            }
        }
        // Saver contents are replaced, not merged: first cleared, then given the filtered list.
        // Below API 25 this is the only store updated.
        getShortcutSaver(context).removeAllShortcuts();
        getShortcutSaver(context).addShortcuts(filterShortcuts);
        for (ShortcutListener listener : getShortcutListeners(context)) {
        }
        return true;
    }

    public static void removeAllShortcuts(Context context) {
        if (Build.VERSION.SDK_INT >= 25) {
            context.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
        }
        getShortcutSaver(context).removeAllShortcuts();
        for (ShortcutListener listener : getShortcutListeners(context)) {
        }
    }

    /**
     * Calls a static getInstance(Context) on androidx.sharetarget.ShortcutInfoCompatSaverImpl
     * through reflection. Any exception, such as the class not being found, is swallowed and a
     * Noop saver is used instead.
     */
    private static ShortcutSaver<?> getShortcutSaver(Context context) {
        if (cachedShortcutSaver == null) {
            try {
                cachedShortcutSaver = (ShortcutSaver) Class.forName("androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, ShortcutHelper.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context);
            } catch (Exception unused) {
            }
            if (cachedShortcutSaver == null) {
                cachedShortcutSaver = new ShortcutSaver.Noop();
            }
        }
        return cachedShortcutSaver;
    }

    /**
     * Finds activities in this app's own package that answer the shortcut-listener intent and
     * reads an implementation class name from each one's metadata. It then instantiates that class
     * through its static getInstance(Context). Entries that fail to load are skipped.
     */
    private static List<ShortcutListener> getShortcutListeners(Context context) {
        if (cachedShortcutListeners == null) {
            ArrayList arrayList = new ArrayList();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent("androidx.core.content.pm.SHORTCUT_LISTENER");
            intent.setPackage(context.getPackageName());
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for activityInfo.metaData
            // to be filled in.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 128)) {
                PackageItemInfo activityInfo = resolveInfo.activityInfo;
                if (!(activityInfo == null || activityInfo.metaData == null)) {
                    String string = activityInfo.metaData.getString("androidx.core.content.pm.shortcut_listener_impl");
                    if (string != null) {
                        try {
                            arrayList.add((ShortcutListener) Class.forName(string, false, ShortcutHelper.class.getClassLoader()).getMethod("getInstance", Context.class).invoke(null, context));
                        } catch (Exception unused) {
                        }
                    }
                }
            }
            // Re-checked, so a list published by another thread in the meantime is kept rather
            // than overwritten.
            if (cachedShortcutListeners == null) {
                cachedShortcutListeners = arrayList;
            }
        }
        return cachedShortcutListeners;
    }

    // Up to API 32, shortcuts excluded from the given surface are dropped
    private static List<androidx.core.content.pm.ShortcutInfoCompat> filterShortcuts(List<androidx.core.content.pm.ShortcutInfoCompat> list, int i) {
        java.util.Objects.requireNonNull(list);
        if (Build.VERSION.SDK_INT > 32) {
            return list;
        }
        // Removals go to a copy so the loop over the original list is undisturbed. For example,
        // three shortcuts with one excluded from surface 1 yield a two-element list.
        ArrayList arrayList = new ArrayList(list);
        for (androidx.core.content.pm.ShortcutInfoCompat shortcutInfoCompat : list) {
            if (shortcutInfoCompat.isExcludedFromSurfaces(i)) {
                arrayList.remove(shortcutInfoCompat);
            }
        }
        return arrayList;
    }
}
