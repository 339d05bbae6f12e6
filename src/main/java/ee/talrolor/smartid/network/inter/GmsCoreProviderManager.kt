package ee.talrolor.smartid.network.inter

/**
 * Members of GmsCoreProviderManagerImpl that its callers use.
 */
public interface GmsCoreProviderManager {

  public fun removeProviderIfFirst()
}
