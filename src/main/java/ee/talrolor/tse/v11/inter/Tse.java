package ee.talrolor.tse.v11.inter;

import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.inter.dto.InitTseException;
import ee.talrolor.tse.v11.inter.dto.InterfaceConfirmTransactionInput;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput;
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.SetMissingCompositeModulusNotSupportedException;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;
import ee.talrolor.tse.v11.inter.listener.TseListener;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;

import java.util.List;

/**
 * One version of the signing engine. The asynchronous calls answer on the main thread through the
 * listener given with them, or the one set under their tag.
 */
public interface Tse {
    CryptoLib getCryptoLib();

    String getVersion();

    long getVersionCode();

    void initializeTse(String propertiesFilename) throws InitTseException;

    void setListener(String tag, TseListener listener);

    void removeListener(String tag);

    void createTseKeyPair(String tag, int keyPairCount, InterfaceKeyCreationParams params, GenerateKeysListener listener);

    void encryptTseKey(String tag, String tseKeyReference, String pin, String szId, EncryptKeyListener listener);

    void generateDiffieHellmanKeyPairForTseKey(String tag, String tseKeyReference, GenerateDiffieHellmanKeyPairListener listener);

    String getKeyMaterialValuesForServer(String tseKeyReference) throws NoSuchKeysException;

    void validateKeyCreationResponse(String tag, String tseKeyReference, KeyInitializationData keyInitializationData,
            ValidateKeyCreationResponseListener listener);

    void initializeKeyAndKeyStates(String tag, String accountUUID, String tseKeyReference, String keyId, String keyType,
            KeyInitializationData keyInitializationData, InitializeKeyAndKeyStatesListener listener);

    void submitClientSecondPart(String tag, String keyId, String tseKeyReference, String keyType, String accountUUID,
            SubmitClientSecondPartListener listener);

    void confirmTransaction(String tag, InterfaceConfirmTransactionInput input, ConfirmTransactionListener listener);

    void validatePins(String tag, List<InterfacePinValidationInput> pins, InterfaceValidatePinListener listener);

    void reKey(String tag, String keyId, String keyType, String accountUUID, String reKeyProcessUUID, ReKeyListener listener);

    void checkLocalPendingState(String tag, String keyId, CheckLocalPendingStateListener listener);

    void retryLocalPendingState(String tag, String keyId, TseListener listener);

    void updateFreshnessToken(String keyId, String freshnessToken) throws StorageException;

    void setDeviceCredentials(String login, String password) throws StorageException;

    void deleteKeyAndRelatedObjects(String keyId) throws StorageException;

    int getKeyPinLength(String keyId) throws NoSuchKeysException;

    List<String> getKnownServerKeys(String szId);

    TestResult[] getPrngTestResult();

    boolean setMissingKeyCompositeModulusValue(String keyId, String keyCertificateDerBase64)
            throws SetMissingCompositeModulusNotSupportedException, StorageException,
            CompositeModulusValidationFailedException, NoSuchKeysException;
}
