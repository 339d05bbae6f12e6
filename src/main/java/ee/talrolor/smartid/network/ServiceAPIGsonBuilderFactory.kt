package ee.talrolor.smartid.network

import com.google.gson.GsonBuilder

/**
 * Gson of the service's JSON-RPC calls (raw JSON kept where a result asks for it).
 */
public interface ServiceAPIGsonBuilderFactory {

  public fun createBuilder(): GsonBuilder
}
