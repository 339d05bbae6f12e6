/*
 * Connects to the remote service named by the client notification telemetry descriptor and turns
 * its binder into a createByteArraySparseArray handle. The base getResponseHeader receives the
 * context, looper, the fixed value 449 and the three callback objects, and the overrides supply
 * the start action, descriptor, version floor, lookup mode and feature list. createFloatList
 * constructs this client, and createFloatSparseArray later casts it back and calls report on
 * getService().
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class createDoubleArray extends getResponseHeader
{
    public createDoubleArray(Context context, Looper looper, ResponseWrap responseWrap, FreezableUtils freezableUtils, BaseContentWrapper baseContentWrapper) {
        super(context, looper, 449, responseWrap, freezableUtils, baseContentWrapper);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final int getMinApkVersionCode() {
        return 253600000;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final onDataRangeRemoved[] getApiFeatures() {
        return deleteAuthInfo.FEATURES;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The descriptor here matches getServiceDescriptor; a binder in this process returns its
        // own local object, otherwise a new createByteArraySparseArray proxy wraps the binder.
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        if (queryLocalInterface instanceof createByteArraySparseArray) {
            return (createByteArraySparseArray)queryLocalInterface;
        }
        return new createByteArraySparseArray(iBinder);
    }
}
