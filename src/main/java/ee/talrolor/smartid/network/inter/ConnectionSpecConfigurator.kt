package ee.talrolor.smartid.network.inter

import okhttp3.OkHttpClient

/**
 * Members of ConnectionSpecConfiguratorImpl that its callers use.
 */
public interface ConnectionSpecConfigurator {

  public fun configure(clientBuilder: OkHttpClient.Builder)
}
