/*
 * Client for the remote service named by the client telemetry descriptor, built by
 * createFloatArray with the createBundle options of createIBinderSparseArray. It passes the fixed
 * value 270 and the callbacks to getResponseHeader, supplies the start action, descriptor, version
 * floor, lookup mode and feature list, and adds the options as request extras. createIntArray
 * casts the connected client back to this type and calls report through the
 * createDoubleSparseArray returned here.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class createIBinderList extends getResponseHeader
{
    private final createBundle options;
    
    public createIBinderList(final Context context, final Looper looper, final ResponseWrap responseWrap, final createBundle options, final FreezableUtils freezableUtils, final BaseContentWrapper baseContentWrapper) {
        super(context, looper, 270, responseWrap, freezableUtils, baseContentWrapper);
        this.options = options;
    }
    
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
    
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
    
    @Override
    public final int getMinApkVersionCode() {
        return 203400000;
    }
    
    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
    
    @Override
    public final Bundle getServiceRequestExtras() {
        // Converted on every call; options is stored without a null check, so a null createBundle
        // fails here with NullPointerException.
        return this.options.toBundle();
    }
    
    @Override
    public final onDataRangeRemoved[] getApiFeatures() {
        return deleteAuthInfo.FEATURES;
    }
    
    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder living in this process returns its own local object, which is reused; a binder
        // from another process yields null here and is wrapped in a new proxy.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof createDoubleSparseArray) {
            return (createDoubleSparseArray)queryLocalInterface;
        }
        return new createDoubleSparseArray(binder);
    }
}
