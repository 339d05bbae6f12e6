/*
 * Entry point for logging a createBigInteger to the client telemetry service. Unlike
 * createIBinderArray, it takes a createBundle that becomes the API options; the createFloatArray
 * factory behind API casts those options back to createBundle and hands them to each
 * createIBinderList it builds. log wraps the value in a createIntArray step and returns the Task
 * from execute.
 */
package unnamed;

import android.content.Context;

public final class createIBinderSparseArray extends getCursorWindows implements createBooleanArray
{
    public static final int API_VERSION;
    private static final hasNextPage.AudioAttributesImplApi21Parcelizer CLIENT_KEY;
    private static final hasNextPage.RemoteActionCompatParcelizer CLIENT_FACTORY;
    private static final hasNextPage API;
    
    public createIBinderSparseArray(final Context context, final createBundle createBundle) {
        super(context, createIBinderSparseArray.API, createBundle, getCursorWindows.read.DEFAULT_SETTINGS);
    }
    
    @Override
    public final com.google.android.gms.tasks.Task<Void> log(final createBigInteger createBigInteger) {
        final setInternalRequest.write builder = setInternalRequest.builder();
        builder.setFeatures(deleteAuthInfo.TELEMETRY_FEATURE);
        builder.setAutoResolve(false);
        builder.setApi(new createIntArray(createBigInteger));
        return this.execute(builder.build());
    }
    
    static {
        API_VERSION = 0;
        CLIENT_KEY = new hasNextPage.AudioAttributesImplApi21Parcelizer<>();
        CLIENT_FACTORY = new createFloatArray();
        // Placed after CLIENT_FACTORY and CLIENT_KEY are assigned, because it reads both.
        API = new hasNextPage<>("ClientTelemetry.API", createIBinderSparseArray.CLIENT_FACTORY, createIBinderSparseArray.CLIENT_KEY);
    }
}
