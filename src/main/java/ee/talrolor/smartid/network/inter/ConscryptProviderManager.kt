package ee.talrolor.smartid.network.inter

/**
 * Members of ConscryptProviderManagerImpl that its callers use.
 */
public interface ConscryptProviderManager {

  public fun injectConscryptIfNeeded()
}
