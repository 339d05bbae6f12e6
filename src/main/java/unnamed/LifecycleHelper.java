/*
 * Offers empty lifecycle hooks for subclasses to override, tied to an AutoLifecycleFragment that
 * is resolved for an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleHelper {
    protected final AutoLifecycleFragment fragment;

    public static AutoLifecycleFragment getFragment(Activity activity) {
        return getFragment(new ActivityHolder(activity));
    }

    /**
     * The fragment-activity path is checked first, then a plain activity. A holder with neither
     * throws IllegalArgumentException.
     */
    protected static AutoLifecycleFragment getFragment(ActivityHolder holder) {
        if (holder.isFragmentActivity()) {
            return ResolveClientBean.obtain(holder.getFragmentActivity());
        } else if (holder.hasActivity()) {
            return ActivityFragments.obtain(holder.getActivity());
        } else {
            throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
        }
    }

    public LifecycleHelper(AutoLifecycleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Empty by default; subclasses override it to handle results delivered to the hosting
     * fragment.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Fails through Checks.checkNotNull when the fragment currently has no activity, so callers
     * never receive null.
     */
    public Activity getActivity() {
        Activity activity = this.fragment.getLifecycleActivity();
        Checks.checkNotNull(activity);
        return activity;
    }

    public void onStart() {
    }

    public void onCreate(Bundle bundle) {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onDestroy() {
    }

    public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
    }
}
