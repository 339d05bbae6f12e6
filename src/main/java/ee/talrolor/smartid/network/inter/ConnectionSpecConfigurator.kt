package ee.talrolor.smartid.network.inter

import unnamed.HttpClient.ClientBuilder

/**
 * Members of ConnectionSpecConfiguratorImpl that its callers use.
 */
public interface ConnectionSpecConfigurator {

  public fun configure(clientBuilder: ClientBuilder)
}
