/*
 * Declares OkHttp call callbacks: one for a failure carrying its IOException, and one for a
 * response, which may itself throw IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface V10TransactionInteraction {
    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, Response response) throws IOException;
}
