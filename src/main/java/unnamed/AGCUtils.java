package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Thin wrapper around the {@link PackageManager} and {@link AppOpsManager} of a context.
 */
public final class AGCUtils {
    public Context context;

    public AGCUtils(Context context) {
        this.context = context;
    }

    /**
     * Obtains the {@link ApplicationInfo}, including meta-data, of an application.
     * The {@code flags} argument is ignored.
     *
     * @param packageName indicates the name of an application;
     * @return {@link ApplicationInfo} indicating the obtained application.
     *
     * @throws PackageManager.NameNotFoundException throws an exception when the application cannot be found.
     */
    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName,
                PackageManager.GET_META_DATA);
    }

    /**
     * Obtains the label of an application.
     *
     * @param packageName indicates the name of an application;
     * @return {@link CharSequence} indicating the obtained application label.
     *
     * @throws PackageManager.NameNotFoundException throws an exception when the application cannot be found.
     */
    public final CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().
                        getApplicationInfo(packageName, 0));
    }

    /**
     * Checks whether a package has been granted a permission.
     *
     * @param permission indicates the permission to be checked;
     * @param packageName indicates the application name;
     * @return {@code PackageManager.PERMISSION_GRANTED} which is an integer: 0 is returned when the
     * permission is granted, and {@code PackageManager.PERMISSION_DENIED} which is an integer: -1 is
     * returned when it is not.
     */
    public final int checkPermissionGranted(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    /**
     * Checks whether a package belongs to the given uid.
     *
     * @param uid indicates the uid the package should belong to;
     * @param packageName indicates the application name;
     * @return {@code true} if the package belongs to the uid;
     * {@code false} if the check raised a {@link SecurityException}.
     */
    public final boolean isPackageOpAllowed(int uid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                appOpsManager.checkPackage(uid, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Obtains the {@link PackageInfo} of an application. The {@code flags} argument is ignored.
     *
     * @param packageName indicates the name of an application;
     * @return {@link PackageInfo} indicating the obtained application.
     *
     * @throws PackageManager.NameNotFoundException throws an exception when the application cannot be found.
     */
    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0);
    }
}
