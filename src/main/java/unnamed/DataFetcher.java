/*
 * Defines a fetch contract in which fetch creates a per-request state object. setCallback attaches
 * a listener for streamed data, completion or error to that state, getHeaders reports headers for
 * a state, and release frees the state afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface DataFetcher<State extends FetchState> {

    interface Callback {
        void onComplete();

        void onData(InputStream stream) throws IOException;

        void onError(Throwable th);
    }

    State fetch(ResultConsumer<EncodedData> consumer, FetchContext context);

    void setCallback(State state, Callback callback);

    Map<String, String> getHeaders(State state, int size);

    boolean isCompleted();

    void release(State state);
}
