/*
 * Entry point for sending a createLongList to the notification telemetry service. The static API
 * pairs the name ClientNotification.API with a createFloatList factory, which builds
 * createDoubleArray clients, and a fresh client key. enqueue wraps the list in a
 * createFloatSparseArray step, builds a request with the notification feature and auto-resolve
 * off, and returns the Task from execute.
 */
package unnamed;

import android.content.Context;

public final class createIBinderArray extends getCursorWindows implements createParcel
{
    public static final int API_VERSION;
    private static final hasNextPage.AudioAttributesImplApi21Parcelizer CLIENT_KEY;
    private static final hasNextPage.RemoteActionCompatParcelizer CLIENT_FACTORY;
    private static final hasNextPage API;
    
    public createIBinderArray(final Context context) {
        super(context, createIBinderArray.API, hasNextPage.INotificationSideChannel.NO_OPTIONS, getCursorWindows.read.DEFAULT_SETTINGS);
    }
    
    @Override
    public final com.google.android.gms.tasks.Task enqueue(final createLongList list) {
        final setInternalRequest.write builder = setInternalRequest.builder();
        builder.setFeatures(deleteAuthInfo.NOTIFICATION_FEATURE);
        builder.setAutoResolve(false);
        builder.setApi(new createFloatSparseArray(list));
        return this.execute(builder.build());
    }
    
    static {
        API_VERSION = 0;
        CLIENT_KEY = new hasNextPage.AudioAttributesImplApi21Parcelizer<>();
        CLIENT_FACTORY = new createFloatList();
        // Must stay after the two assignments above, since it reads CLIENT_FACTORY and CLIENT_KEY;
        // moved earlier it would receive nulls.
        API = new hasNextPage<>("ClientNotification.API", createIBinderArray.CLIENT_FACTORY, createIBinderArray.CLIENT_KEY);
    }
}
