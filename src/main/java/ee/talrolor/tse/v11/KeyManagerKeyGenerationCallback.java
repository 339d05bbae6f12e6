package ee.talrolor.tse.v11;

import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.TseError;

import java.util.ArrayList;

/** Where a key generation run leaves its results: the key manager's memory and storage. */
class KeyManagerKeyGenerationCallback {
    private final KeyManager keyManager;

    KeyManagerKeyGenerationCallback(KeyManager keyManager) {
        this.keyManager = keyManager;
    }

    /** Keeps the generated keys in memory; their references, in the same order. */
    ArrayList addGeneratedKeys(ArrayList generationResults) {
        return KeyManager.addGeneratedKeysToMemory(keyManager, generationResults);
    }

    void storeLastPrngTestResults(TestResult[] results) throws StorageException {
        KeyManager.storeLastPrngTestResults(keyManager, results);
    }

    TseError errorFrom(Throwable e) {
        return keyManager.errorFactory.from(e);
    }

    TseError errorFrom(long code, String message) {
        return keyManager.errorFactory.from(code, message);
    }
}
