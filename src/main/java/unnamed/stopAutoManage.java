/*
 * Holds a non-null Activity and exposes it either as a plain Activity or, when it is one, as a
 * FragmentActivity.
 */
package unnamed;

import android.app.Activity;

public final class stopAutoManage {

	
	private final Object target;

	public stopAutoManage(Activity activity) {
		
		// Null is rejected here, so the accessors never see a null target.
		if (activity == null) {
			throw new NullPointerException("Activity must not be null");
		}
		this.target = activity;
	}

	public final Activity activity() {
		
		return (Activity) this.target;
	}

	public final boolean isFragmentActivity() {

		return this.target instanceof androidx.fragment.app.FragmentActivity;
	}

	/**
	 * Returns whether or not this is an Activity.
	 */
	public final boolean hasActivity() {
		return this.target instanceof Activity;
	}

	/**
	 * Throws ClassCastException unless isFragmentActivity returns true.
	 */
	public final androidx.fragment.app.FragmentActivity fragmentActivity() {
		return (androidx.fragment.app.FragmentActivity) this.target;
	}

}
