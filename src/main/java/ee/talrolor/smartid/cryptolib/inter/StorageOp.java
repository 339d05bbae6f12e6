package ee.talrolor.smartid.cryptolib.inter;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import java.lang.reflect.Type;

/**
 * Members of StorageOpImpl that its callers use.
 */
public interface StorageOp {

    void storeData(String tag, Object data) throws StorageException;

    void removeData(String tag) throws StorageException;

    <T> T retrieveData(String tag, Type type) throws CryptoRuntimeException;
}
