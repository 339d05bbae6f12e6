package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Request taking extra string parameters that reports either a {@link JSONObject} result or an
 * error string to the matching callback.
 */
public interface RemoteConfigFetcher {
    /**
     * Extras are string pairs. Each callback takes the JSON result or error text, plus a
     * continuation as its second argument.
     */
    Object fetchConfig(Map<String, String> extras, Function2<? super JSONObject, ? super markNfcInstructionsUnderstood<? super Unit>, ?> callback, Function2<? super String, ? super markNfcInstructionsUnderstood<? super Unit>, ?> errorCallback, markNfcInstructionsUnderstood<? super Unit> continuation);
}
