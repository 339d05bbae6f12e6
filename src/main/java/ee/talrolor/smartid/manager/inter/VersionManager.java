/*
 * Gives version strings for the service, the TSE, the crypto library, the integrating application
 * and all TSEs together.
 */
package ee.talrolor.smartid.manager.inter;

public interface VersionManager {
    String getVersionService();

    String getVersionTSE();

    String getVersionCryptoLib();

    String getVersionIntegratingApplication();

    String getVersionAllTses();
}
