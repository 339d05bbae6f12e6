/*
 * Headless fragment that notifies registered listeners when its activity stops. attachChunk finds
 * or adds one fragment per activity under a fixed tag, caches it in a weak map and appends a weak
 * reference to the listener. onStop calls each listener that is still reachable and then clears
 * the list, so each registration fires at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TaskLifecycleFragment extends Fragment {
    /**
     * attachChunk and onStop both synchronize on this list before touching it.
     */
    private List<WeakReference<ActivityStopListener<?>>> pendingChunks;

    /**
     * Weak keys let an activity be collected; the values are weak too, so a cached fragment can
     * vanish and is then looked up again by tag.
     */
    private static WeakHashMap<Activity, WeakReference<TaskLifecycleFragment>> fragmentsByActivity;

    static {
        fragmentsByActivity = new WeakHashMap<>();
    }

    public TaskLifecycleFragment() {
        this.pendingChunks = new ArrayList<>();
    }

    public static void attachChunk(final Activity activity, final ActivityStopListener<?> listener) {
        final WeakReference<TaskLifecycleFragment> reference = fragmentsByActivity.get(activity);
        TaskLifecycleFragment holder = (reference != null) ? reference.get() : null;
        if (holder == null) {
            try {
                final FragmentManager fragmentManager = activity.getFragmentManager();
                TaskLifecycleFragment fragment;
                // A fragment under this tag that is not of this class throws ClassCastException,
                // which leaves holder null and the listener unregistered.
                if ((fragment = (TaskLifecycleFragment)fragmentManager.findFragmentByTag("com.huawei.hmf.tasks.lifecycle_fragment_tag")) == null) {
                    try {
                        fragment = new TaskLifecycleFragment();
                        fragmentManager.beginTransaction().add(fragment, "com.huawei.hmf.tasks.lifecycle_fragment_tag").commitAllowingStateLoss();
                    }
                    catch (Exception ex) {
                        ex.getMessage();
                    }
                }
                holder = fragment;
                fragmentsByActivity.put(activity, new WeakReference<>(holder));
            } catch (ClassCastException ex) {
                ex.getMessage();
            }
        }
        if (holder != null) {
            synchronized (holder.pendingChunks) {
                // Only a weak reference is kept, so a listener that nothing else holds is dropped
                // without being notified.
                holder.pendingChunks.add(new WeakReference(listener));
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (this.pendingChunks) {
            for (WeakReference<ActivityStopListener<?>> weakReference: this.pendingChunks) {
                final ActivityStopListener listener = weakReference.get();
                if (listener != null) {
                    listener.onActivityStopped();
                }
            }
            // Cleared after notifying, so a listener must register again to hear the next stop.
            this.pendingChunks.clear();
        }
    }
}
