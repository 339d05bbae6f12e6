package core;

import com.rentania.sk.MainActivity;

import java.lang.ref.WeakReference;

/** The MainActivity that is alive now, if any. */
public final class ActivityHolder {
    private static WeakReference<MainActivity> mainActivity = new WeakReference<>(null);

    private ActivityHolder() {
    }

    public static MainActivity getMainActivity() {
        return mainActivity.get();
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = new WeakReference<>(activity);
    }
}
