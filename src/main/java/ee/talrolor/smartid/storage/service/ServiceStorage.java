package ee.talrolor.smartid.storage.service;

import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;

/**
 * The service's own key-value storage (accounts, device data, storage version).
 */
public interface ServiceStorage extends StorageOp {
}
