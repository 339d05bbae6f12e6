/*
 * Client builder that makes a Bundle from the ResponseWrap through ClientImpl.createBundle and
 * returns a new ClientImpl wired to the given context, looper, and connection and error listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

final class ClientCreator extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client createClient(Context context, Looper looper, ResponseWrap responseWrap, Object obj, ConnectionEvents.ConnectionListener connectionListener, ConnectionEvents.ErrorListener errorListener) {
        // obj must be a ClientOptions or null, or this cast throws ClassCastException.
        ClientOptions options = (ClientOptions) obj;
        Bundle bundle = ClientImpl.createBundle(responseWrap);
        return new ClientImpl(context, looper, true, responseWrap, bundle, connectionListener, errorListener);
    }
}
