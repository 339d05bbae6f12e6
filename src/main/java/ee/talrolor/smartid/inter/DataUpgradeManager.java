package ee.talrolor.smartid.inter;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

/**
 * Brings the service's stored data to the storage version this library needs, at start.
 */
public interface DataUpgradeManager {

    void handleUpgrade() throws StorageException;
}
