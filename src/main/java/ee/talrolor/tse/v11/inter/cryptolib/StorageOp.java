package ee.talrolor.tse.v11.inter.cryptolib;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.lang.reflect.Type;

public interface StorageOp {
    void storeData(String key, Object value) throws StorageException;

    <T> T retrieveData(String key, Type type);

    void removeData(String key) throws StorageException;
}
