/*
 * Keeps lifecycle callbacks keyed by string tag and forwards each host lifecycle event to every
 * registered callback. It records the latest stage in state: 0 before create, then 1 after create,
 * 4 after start, 2 after resume, 3 after stop and 5 after destroy. The Bundle given to create is
 * kept, and each callback receives the sub-bundle stored under its own tag, the same layout that
 * saveInstanceState writes. When a callback is added after create, a clientReconnect task is
 * posted to the main looper for it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class RequestManager1 {
    /**
     * Wrapped with Collections.synchronizedMap, so each single get, put or containsKey call locks
     * the map.
     */
    private final Map callbacks = Collections.synchronizedMap(new startActivity());
    private int state = 0;
    private Bundle savedBundle;

    final void start() {
        state = 4;
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.onStart();
        }
    }

    final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    final void resume() {
        state = 2;
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.onResume();
        }
    }

    final getRequestHmsVersionCode findCallback(String str, Class cls) {
        // Class.cast throws ClassCastException if the stored callback is not of type cls. An
        // unknown tag yields null, because cast passes null through.
        return (getRequestHmsVersionCode) cls.cast(callbacks.get(str));
    }

    final void destroy() {
        state = 5;
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.onDestroy();
        }
    }

    final void activityResult(int i, int i2, Intent intent) {
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.onActivityResult(i, i2, intent);
        }
    }

    final void create(Bundle bundle) {
        state = 1;
        savedBundle = bundle;
        // A null bundle, as on a first create, gives each callback onCreate(null). Otherwise each
        // callback gets the sub-bundle under its own tag, which is null if nothing was saved for
        // it.
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            ((getRequestHmsVersionCode) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    final void stop() {
        state = 3;
        for (getRequestHmsVersionCode r : (Collection<getRequestHmsVersionCode>) callbacks.values()) {
            r.onStop();
        }
    }

    final void saveInstanceState(Bundle bundle) {
        // A null bundle skips saving entirely. Otherwise each callback fills a fresh Bundle, which
        // is stored under its tag for a later create to hand back.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
                Bundle bundle2 = new Bundle();
                ((getRequestHmsVersionCode) entry.getValue()).onSaveInstanceState(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    final void add(String str, getRequestHmsVersionCode r) {
        // Tags are unique: adding an existing tag throws IllegalArgumentException and leaves the
        // first callback registered.
        if (callbacks.containsKey(str)) {
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(str).length() + 59).append("LifecycleCallback with tag ").append(str).append(" already added to this fragment.").toString());
        }
        callbacks.put(str, r);
        // A state above 0 means create has already run. The new callback is then not called
        // directly; a task for it is posted to the main looper.
        if (state > 0) {
            new HwSmsManager(Looper.getMainLooper()).post(new clientReconnect(this, r, str));
        }
    }

    final int getState() {
        return state;
    }

    final Bundle getSavedBundle() {
        return savedBundle;
    }
}
