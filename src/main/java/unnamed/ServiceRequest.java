/*
 * Holds the parameters of a service connection request as a Parcelable, with serialization handed
 * to ServiceRequestCreator through CREATOR and writeToParcel. The constructor replaces null arrays
 * and extras with empty values, so those fields are non-null when construction ends. It also uses
 * the version code to choose how the account is obtained.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable parameters of a connection request to a Google Play services service.
 */
public final class ServiceRequest extends ParcelableBase {
    public static final Parcelable.Creator<ServiceRequest> CREATOR =
            new ServiceRequestCreator();

    static final com.google.android.gms.common.api.Scope[] EMPTY_SCOPES = new com.google.android.gms.common.api.Scope[0];
    static final Feature[] EMPTY_FEATURES = new Feature[0];

    /**
     * callingPackage is set only by the constructor and read through getPackageName.
     */
    private final String callingPackage;
    final int versionCode;
    final int serviceId;

    String packageName;

    IBinder binder;

    com.google.android.gms.common.api.Scope[] scopes;

    Bundle extras;

    Account account;

    Feature[] features;

    Feature[] otherFeatures;

    final boolean fromBinder;

    final int connectionMode;

    boolean hasPermission;

    final int appFlags;

    ServiceRequest(
            final int versionCode, final int appFlags, final int serviceId,
            final String packageName, final IBinder binder,
            com.google.android.gms.common.api.Scope[] scopes,
            Bundle extras, final Account account,
            Feature[] features,
            Feature[] otherFeatures, final boolean fromBinder,
            final int connectionState, final boolean HasPermission,
            final String callingPackage) {
        // Null scopes and features fall back to shared empty arrays, so every instance given null
        // shares those arrays.
        scopes = (scopes == null ? EMPTY_SCOPES : scopes);
        extras = (extras == null ? new Bundle() : extras);
        features = (features == null ? EMPTY_FEATURES : features);
        otherFeatures = (otherFeatures == null ? EMPTY_FEATURES : otherFeatures);
        this.versionCode = versionCode;
        this.appFlags = appFlags;
        this.serviceId = serviceId;
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }

        // Before version 2 the account is read from the binder, which is not kept.
        if (versionCode < 2) {
            // A null binder leaves the account null, and the account parameter is ignored on this
            // path.
            this.account = (binder != null ? AccountHelper.getAccount(AccountAccessor.Stub.asInterface(binder)) : null);
        } else {
            // From version 2 on, both the binder and the account are stored as passed.
            this.binder = binder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
        this.otherFeatures = otherFeatures;
        this.fromBinder = fromBinder;
        this.connectionMode = connectionState;
        this.hasPermission = HasPermission;
        this.callingPackage = callingPackage;
    }

    /**
     * Returns the calling package.
     */
    public final String getPackageName() {
        // Returns callingPackage, not the packageName field.
        return this.callingPackage;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, int flags) {
        ServiceRequestCreator.writeToParcel(this, parcel, flags);
    }
}
