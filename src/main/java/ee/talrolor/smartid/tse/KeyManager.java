/*
 * Holds Smart-ID TSE client key material through its lifecycle: freshly generated key parts kept
 * in memory, PIN-checked encryption of those parts, a persisted map of encrypted key wrappers with
 * removal alarms, and the later server-side key and key state setup. Asynchronous operations
 * register a listener under a request identifier, do their work on a new thread and report back
 * through listenerAccess or a main-looper Handler, fetching the listener by the same identifier.
 * Generated material goes through generatedKeys, is encrypted into an EncryptKeyWrapper, written
 * to storageOp under encryptedKeysLock and then dropped from memory. Key and key state persistence
 * is forwarded to keyStorageAccess.
 */
package ee.talrolor.smartid.tse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.dto.KeyMaterial;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;
import ee.talrolor.smartid.tse.dto.NoSuchKeysException;
import ee.talrolor.smartid.tse.dto.PinInfo;
import ee.talrolor.smartid.tse.dto.PinValidationError;
import ee.talrolor.smartid.tse.dto.PinValidationRule;
import ee.talrolor.smartid.tse.dto.PinValidationRuleIsContainedIn;
import ee.talrolor.smartid.tse.dto.PinValidationRuleRegExp;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;
import ee.talrolor.smartid.tse.inter.AlarmAccess;
import ee.talrolor.smartid.tse.inter.EncryptKeyListener;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.smartid.tse.inter.GenerateKeysListener;
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener;
import ee.talrolor.smartid.tse.inter.KeyManagerAccess;
import ee.talrolor.smartid.tse.inter.KeyMaterialApplier;
import ee.talrolor.smartid.tse.inter.KeyStorageAccess;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;
import ee.talrolor.smartid.tse.inter.ValidatePinListener;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Log;
import ee.talrolor.smartid.tse.util.Util;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.DecryptionResult;

/**
 * Handles the Smart-ID TSE client key generation, PIN validation, storage of encrypted keys and access to the stored
 * keys and key states.
 */
final class KeyManager implements KeyManagerAccess {
    /**
     * Process-wide instance built lazily by getInstance; volatile so that the double-checked read
     * outside the lock sees a fully constructed object.
     */
    private static volatile KeyManager instance;
    final Log log = Log.getInstance(this);

    /**
     * In-memory key material keyed by the random hex references made in addKeyMaterials; every
     * read and write synchronizes on this map itself.
     */
    private final HashMap<String, KeyMaterial> generatedKeys = new HashMap<>();
    /**
     * Guards each read-modify-write of the persisted encrypted key map together with its alarm
     * updates, since every change reloads the whole map, edits it and writes it all back.
     */
    private final Object encryptedKeysLock = new Object();

    // Various modules we will need during the operations
    private final KeyGenerationOp keyGenerationOp;
    private final RandomGenerationOp randomGenerationOp;
    final WallClock wallClock;
    final ListenerAccess listenerAccess;
    final ResourceAccess resourceAccess;
    private final StorageOp storageOp;
    final EncodingOp encodingOp;
    private final CryptoOp cryptoOp;
    private final AlarmAccess alarmAccess;
    final KeyStorageAccess keyStorageAccess;

    /**
     * Static, filled once in the static block and only read afterwards; validatePinAgainstRules
     * checks them in this list order and reports the first rule that fails.
     */
    private static final ArrayList<PinValidationRule> pinValidationRules = new ArrayList<>();

    static {
        // The pattern matches a string of one digit repeated, such as "7" or "5555".
        pinValidationRules.add(new PinValidationRuleRegExp("^([0-9])\\1*$"));
        // The pattern matches zero to three digits, so "" and "123" match while "1234" does not.
        pinValidationRules.add(new PinValidationRuleRegExp("^\\d{0,3}$"));
        // A PIN such as "3456" is a substring of this ascending sequence, while "3465" is not; how
        // containment maps to validity is decided by the rule class.
        pinValidationRules.add(new PinValidationRuleIsContainedIn("012345678901234567890"));
        // Descending counterpart of the previous rule, covering substrings such as "8765" or
        // "1098".
        pinValidationRules.add(new PinValidationRuleIsContainedIn("987654321098765432109"));
    }

    /**
     * Private so that outside code obtains an instance through getInstance or, with a supplied
     * KeyStorageAccess, through createNewInstanceForTesting.
     */
    private KeyManager(KeyStorageAccess keyStorageAccess, ResourceAccess resourceAccess, ListenerAccess listenerAccess,
                       AlarmAccess alarmAccess, KeyGenerationOp keyGenerationOp,
                       RandomGenerationOp randomGenerationOp, StorageOp storageOp, EncodingOp encodingOp,
                       CryptoOp cryptoOp, WallClock wallClock) {
        this.resourceAccess = resourceAccess;
        this.listenerAccess = listenerAccess;
        this.keyStorageAccess = keyStorageAccess;
        this.alarmAccess = alarmAccess;
        this.keyGenerationOp = keyGenerationOp;
        this.randomGenerationOp = randomGenerationOp;
        this.storageOp = storageOp;
        this.encodingOp = encodingOp;
        this.cryptoOp = cryptoOp;
        this.wallClock = wallClock;
    }

    /**
     * Arguments are used only by the call that creates the instance; later calls return the
     * existing object and ignore everything passed in.
     */
    public static KeyManager getInstance(ResourceAccess resourceAccess, ListenerAccess listenerAccess,
                                         AlarmAccess alarmAccess, KeyGenerationOp keyGenerationOp,
                                         RandomGenerationOp randomGenerationOp, StorageOp storageOp,
                                         EncodingOp encodingOp, CryptoOp cryptoOp, WallClock wallClock) {
        if (instance == null) {
            // The monitor is the KeyStateManager class object, so creation is serialized with any
            // other code locking that same class.
            synchronized (KeyStateManager.class) {
                if (instance == null) {
                    // The storage collaborator is taken from KeyStorage.getInstance with the same
                    // crypto, storage, encoding, clock and resource modules passed here.
                    instance = new KeyManager(KeyStorage.getInstance(cryptoOp, storageOp, encodingOp, wallClock,
                            resourceAccess), resourceAccess, listenerAccess, alarmAccess, keyGenerationOp,
                            randomGenerationOp, storageOp, encodingOp, cryptoOp, wallClock);
                }
            }
        }
        return instance;
    }

    public static KeyManager createNewInstanceForTesting(KeyStorageAccess keyStorageAccess,
                                                         ResourceAccess resourceAccess, ListenerAccess listenerAccess,
                                                         AlarmAccess alarmAccess, KeyGenerationOp keyGenerationOp,
                                                         RandomGenerationOp randomGenerationOp, StorageOp storageOp,
                                                         EncodingOp encodingOp, CryptoOp cryptoOp,
                                                         WallClock wallClock) {
        // Skips the singleton entirely, so each call returns a separate object that also accepts
        // any KeyStorageAccess implementation.
        return new KeyManager(keyStorageAccess, resourceAccess, listenerAccess, alarmAccess, keyGenerationOp,
                randomGenerationOp, storageOp, encodingOp, cryptoOp, wallClock);
    }

    /**
     * Generates new client keys.
     * 
     * This operation is asynchronous and will run in the background. The given listener receives the result of this
     * operation.
     * 
     * @param requestIdentifier
     *            An identifier that will be used to make callbacks against correct request.
     * @param keySize
     *            size of the generated keys
     * @param keyGenerationListener
     *            callback listener for key generation result
     */
    public final void generateKeys(String requestIdentifier, int keyPurposeId, int keyGenCount,
                                   BigInteger ssPublicKey, final int keySize,
                                   WallClock wallClock, GenerateKeysListener keyGenerationListener) {
        // Registering before generation starts lets the KeyGenerationManager report the result to
        // this listener under requestIdentifier; the wallClock parameter given here, not the
        // field, is what the generation manager receives.
        listenerAccess.setListener(requestIdentifier, keyGenerationListener);
        KeyGenerationManager keyGenerationManager = new KeyGenerationManager();
        keyGenerationManager.generateKeys(requestIdentifier, keyPurposeId, keyGenCount, ssPublicKey,
                keyGenerationOp, randomGenerationOp, wallClock, listenerAccess, resourceAccess,
                new KeyGenerationCallback() {
                    @Override
                    public void onDone(final String id, final ArrayList<String[]> keys) {
                        // A null id skips storage, so nothing is added to generatedKeys and no
                        // copy task runs for that callback.
                        if (id != null) {
                            // keySize becomes the length recorded in every KeyMaterial; the
                            // returned references are the only handles to the in-memory entries.
                            ArrayList<String> references = addKeyMaterials(keys, keySize);
                            // The copy task encrypts and persists each new entry off the callback
                            // thread and then drops it from memory.
                            new Thread(createKeyCopyTask(references)).start();
                        }
                    }
                });
    }

    /**
     * Adds the generated key values to in-memory key storage under new random references and clears the given list.
     * 
     * @return array list of added key identifiers
     */
    final ArrayList<String> addKeyMaterials(ArrayList<String[]> keys, int length) {
        // Returns an empty list when keys is null or empty, in which case nothing is stored and
        // the input is left untouched.
        final ArrayList<String> references = new ArrayList<>();
        if (keys != null && keys.size() != 0) {
            final SecureRandom randomNumberGenerator = randomGenerationOp.getRandom();
            // Each array must hold at least three elements, which are passed to KeyMaterial in
            // index order 0, 1, 2.
            for (String[] key : keys) {
                // create key identifier for temporary memory storage
                String keyRef = new BigInteger(512, randomNumberGenerator).toString(16);
                // Uniqueness is checked against the references made in this call, so two keys of
                // one batch never share a slot.
                while (references.contains(keyRef)) {
                    keyRef = new BigInteger(512, randomNumberGenerator).toString(16);
                }
                references.add(keyRef);

                // create object and pass reference and content
                putGeneratedKey(keyRef, new KeyMaterial(key[0], key[1], key[2], length));
            }
            // Clearing mutates the caller's list, which is empty after this returns.
            keys.clear(); // the calling class may not want to reference the value after calling us, make available
            // for garbage collection
        }
        return references; // return identifiers so that calling object can identify the keyRefs
    }

    private void putGeneratedKey(String reference, KeyMaterial keyMaterial) {
        // An empty or null reference is logged and dropped; a null KeyMaterial is still stored
        // because HashMap accepts null values.
        if (!TextUtils.isEmpty(reference)) {
            synchronized (generatedKeys) {
                generatedKeys.put(reference, keyMaterial);
            }
        } else {
            log.w("addGeneratedKeyToMemory: Empty reference or key value is not allowed!");
        }
    }

    private void removeGeneratedKey(String reference) {
        // Same empty-reference rule as putGeneratedKey; removing an absent reference leaves the
        // map unchanged.
        if (TextUtils.isEmpty(reference)) {
            log.w("removeGeneratedKeyFromMemory: Empty reference is not allowed!");
        } else {
            synchronized (generatedKeys) {
                generatedKeys.remove(reference);
            }
        }
    }

    /**
     * Stores the given TestResult array to storageOp.
     */
    private void storePrngTestResult(TestResult[] testResultArray) throws StorageException {
        storageOp.storeData(resourceAccess.getLastPRNGTestResultStorageId(), testResultArray);
    }

    /**
     * Returns the last PRNG test result that was run.
     */
    public final TestResult[] getPRNGTestResult() {
        // The anonymous TypeToken subclass captures the array type at runtime so storageOp can
        // rebuild TestResult[] from the stored data.
        Type type = new TypeToken<TestResult[]>() {
        }.getType();
        return (TestResult[]) storageOp.retrieveData(resourceAccess.getLastPRNGTestResultStorageId(), type); // may be null
    }

    /**
     * Validates PINs provided in pinInfoList. Calls specified listener with specified requestId to notify the result.
     */
    public final void validatePins(final String requestIdentifier, final ArrayList<PinInfo> pinInfoList,
                                   final ValidatePinListener listener) {
        // Listener is registered first because both the success and the error path look it up
        // again by requestIdentifier.
        log.d("validatePins - tag " + requestIdentifier);
        listenerAccess.setListener(requestIdentifier, listener);
        // A null or empty list skips the worker thread and reports success straight away through
        // notifyUI.
        if (pinInfoList != null && pinInfoList.size() != 0) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int j = pinInfoList.size();
                    // PINs are checked in list order and the loop stops at the first failure, so
                    // later entries are never examined once one fails.
                    for (int i = 0; i < j; i++) {
                        PinInfo pinInfo = pinInfoList.get(i);
                        PinValidationError errorPin = KeyManager.this.validatePin(pinInfo);
                        if (errorPin != null) {
                            // The error is passed to notifyError from the worker thread with the
                            // PinValidationError attached, while the success path below goes
                            // through notifyUI.
                            listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(
                                    requestIdentifier, true, ValidatePinListener.class),
                                    TSEError.from(wallClock,
                                    TSEConstants.ERROR_PIN_VALIDATION_FAILED, errorPin.getMessage(),
                                    errorPin));
                            return;
                        }
                    }
                    // Reached only when every PIN passed; the response carries the request
                    // identifier and a null second field.
                    listenerAccess.notifyUI(new Runnable() {
                        @Override
                        public void run() {
                            ValidatePinListener listener = listenerAccess.getListener(requestIdentifier, true, ValidatePinListener.class);
                            // The listener may be gone by the time the Runnable runs, so success
                            // is delivered only when one is still found.
                            if (listener != null) {
                                listener.onValidatePinSuccess(requestIdentifier, new ValidatePinResp(requestIdentifier,
                                        null));
                            }
                        }
                    });
                }
            });
            thread.start();
        } else {
            listenerAccess.notifyUI(new Runnable() {
                @Override
                public void run() {
                    ValidatePinListener listener = listenerAccess.getListener(requestIdentifier, true, ValidatePinListener.class);
                    if (listener != null) {
                        listener.onValidatePinSuccess(requestIdentifier, new ValidatePinResp(requestIdentifier, null));
                    }
                }
            });
        }
    }

    /**
     * Validates remote TSE PIN. Returns non-null value if PIN does not meet the requirements.
     */
    final PinValidationError validatePin(PinInfo pinInfo) {
        // Uses the shared static rule list, so the same rules apply to every caller.
        return validatePinAgainstRules(pinInfo, pinValidationRules);
    }

    /**
     * Encrypts the TSE key specified by keyId.
     * 
     * Validates user specified PIN for given key. Once PIN has been validated, encryptKeyInternal continues with the
     * encryption.
     */
    public final void encryptKey(final String requestIdentifier, final String keyId, final String pin,
                                 final String ktkId, EncryptKeyListener callback) {
        // The caller's listener is stored under the plain requestIdentifier; every later result of
        // this operation, success or error, is delivered under that identifier.
        listenerAccess.setListener(requestIdentifier, callback);
        log.d("encryptKey - " + requestIdentifier);

        // Only the one PIN for keyId is validated, wrapped as a single-element list for
        // validatePins.
        ArrayList<PinInfo> pinInfoList = new ArrayList<>();
        pinInfoList.add(new PinInfo(keyId, pin));

        // The inner validation registers its listener under a tag derived from requestIdentifier, not
        // requestIdentifier itself.
        // The caller's EncryptKeyListener therefore stays registered under requestIdentifier until
        // encryption finishes or fails.
        validatePins("ee.talrolor.smartid.tse.TAG_SMART_ID_TSE_ENCRYPT_KEY_VALIDATE_PINS_" + requestIdentifier,
                pinInfoList, new ValidatePinListener() {

            @Override
            public void onValidatePinSuccess(String requestId, ValidatePinResp pinResp) {
                // Encryption starts only after the PIN passes, inside the success callback, so the
                // crypto steps of encryptKeyInternal before its worker thread run on the thread
                // that delivers this callback.
                encryptKeyInternal(requestIdentifier, keyId, pin, ktkId);
            }

            @Override
            public void onError(final String requestId, final TSEError tseError, Bundle errorData) {
                // Just notify the UI about the error, no need to run in new thread
                listenerAccess.notifyUI(new Runnable() {

                    @Override
                    public void run() {
                        // The validation error is forwarded unchanged to the caller's
                        // EncryptKeyListener rather than to the inner ValidatePinListener.
                        listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier,
                                true, EncryptKeyListener.class), tseError);
                    }
                });
            }
        });
    }

    /**
     * Encrypts the client share of the generated key with the PIN and the server share with the KTK, then stores the
     * result in a worker thread. Called after the PIN has been validated in encryptKey.
     */
    final void encryptKeyInternal(String requestIdentifier, String keyId, String pin, String ktkId) {
        // Order of steps: find in-memory material, find the KTK public key, encrypt both shares,
        // then persist in a worker thread; each early failure returns after scheduling one error
        // for the caller.
        log.d("encryptKeyInternal - " + requestIdentifier);
        // keyId is looked up in generatedKeys, so it must be a reference produced by
        // addKeyMaterials whose entry is still held in memory.
        KeyMaterial keyMaterial = getKeyMaterial(keyId);
        KTKPublicKey szKtkPublicKey;
        if (keyMaterial == null) {
            listenerAccess.notifyUI(new Runnable() {
                @Override
                public void run() {
                    listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier, true,
                            EncryptKeyListener.class), TSEError.from(wallClock,
                            1011L, resourceAccess
                            .getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
                }
            });
            return;
        }

        // The KTK public key is taken from resourceAccess by ktkId; its SZ id is recorded in the
        // Key and it encrypts the second share.
        szKtkPublicKey = resourceAccess.getPreferredSZKTKPublicKey(ktkId);
        if (szKtkPublicKey == null) {
            listenerAccess.notifyUI(new Runnable() {
                @Override
                public void run() {
                    listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier, true,
                            EncryptKeyListener.class), TSEError.from(wallClock,
                            1043L, resourceAccess
                            .getApplicationContext().getString(R.string.err_no_such_ktk_found)));
                }
            });
            return;
        }

        final EncryptKeyWrapper encryptKeyWrapper = new EncryptKeyWrapper(wallClock, keyId);
        // -1 marks that no PIN was given; otherwise the stored length is the PIN's character
        // count, e.g. "12345" gives 5.
        int pinLength = -1;
        // Set PIN length in Key data
        if (pin != null) {
            pinLength = pin.length();
        }

        // Try to encrypt the private key part
        try {
            // Try to encrypt the client part of the key
            ClientShare encryptedClientShare =
                    encryptKeyShare(encodingOp.decodeDecimalFromBase64(keyMaterial.getD1Prime()), pin,
                            keyMaterial.getKeySize());
            // The Key keeps the PIN-encrypted client share, N1, the PIN length and the SZ id of
            // the KTK used.
            Key k = new Key(encryptedClientShare, keyMaterial.getN1(), pinLength, szKtkPublicKey.getSzId());

            // Try to encrypt the server part of the key with KTK
            String encryptedServerShare =
                    Util.encryptToKTKEncryptedJWE(szKtkPublicKey, cryptoOp,
                            keyMaterial.getD1PrimePrime(), "CLIENT2NDPART",
                            keyMaterial.getKeySize());
            encryptKeyWrapper.setKeyData(k, encryptedServerShare, "JWE");
        } catch (final CryptoRuntimeException cre) {
            listenerAccess.notifyUI(new Runnable() {
                @Override
                public void run() {
                    listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier, true,
                            EncryptKeyListener.class), TSEError.from(wallClock,
                            1018L, resourceAccess
                            .getApplicationContext()
                            .getString(R.string.err_failed_to_encrypt_the_server_part_of_the_private_key), cre));
                }
            });
            return;
        }

        // Results of the storage thread are posted to the main looper through this Handler instead
        // of notifyUI.
        final Handler handler = new Handler(Looper.getMainLooper());

        // Save the key share in a background thread and notify the UI with the result
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Persisting comes before removal: if addEncryptedKey throws,
                    // removeGeneratedKey is skipped and the in-memory material stays available.
                    addEncryptedKey(encryptKeyWrapper);
                    removeGeneratedKey(keyId);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // all is OK
                            ((EncryptKeyListener) listenerAccess.getListener(requestIdentifier, true,
                                    EncryptKeyListener.class)).onEncryptKeyFinished(requestIdentifier);
                        }
                    });
                } catch (final StorageException se) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Storage failure is reported with the StorageException attached and
                            // the specific add-encrypted-key error code.
                            listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier,
                                    true, EncryptKeyListener.class), TSEError.from(wallClock,
                                    TSEConstants.ERROR_STORAGE_EXCEPTION_ADD_ENCRYPTED_KEY, resourceAccess
                                    .getApplicationContext()
                                    .getString(R.string.err_failed_to_store_the_new_client_private_key_share), se));
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Encrypts the private share of the client.
     */
    private ClientShare encryptKeyShare(BigInteger d1PrimeValue, String pin, int keySize)
            throws CryptoRuntimeException {
        // Thin wrapper so both the PIN path and the copy task encrypt the first share through one
        // call.
        return cryptoOp.encryptKey(d1PrimeValue, pin, keySize);
    }

    /**
     * Reads the whole map from storage on each call and never returns null; every shown caller
     * holds encryptedKeysLock around it and any write that follows.
     */
    private HashMap<String, EncryptKeyWrapper> loadEncryptedKeys() {
        HashMap<String, EncryptKeyWrapper> result =
                (HashMap<String, EncryptKeyWrapper>) storageOp.retrieveData(resourceAccess.getEncryptedKeysStorageId(),
                        new TypeToken<HashMap<String, EncryptKeyWrapper>>() {

                        }.getType()); // may be null
        if (result == null) {
            result = new HashMap<>();
        }
        return result;
    }

    @Override
    public final EncryptKeyWrapper loadEncryptedKey(String id) {
        // Only a lookup, but it still takes the lock so it does not read while another thread
        // rewrites the map.
        synchronized (encryptedKeysLock) {
            EncryptKeyWrapper result = null;
            // A null or empty id returns null without touching storage.
            if (!TextUtils.isEmpty(id)) {
                result = loadEncryptedKeys().get(id);
            }
            return result;
        }
    }

    /**
     * Rejects a null wrapper or empty id with IllegalArgumentException; an existing entry with the
     * same id is replaced by the put.
     */
    private void updateEncryptedKey(EncryptKeyWrapper encryptKeyWrapper) throws StorageException {
        synchronized (encryptedKeysLock) {
            if (encryptKeyWrapper == null || TextUtils.isEmpty(encryptKeyWrapper.getId())) {
                throw new IllegalArgumentException("Key references or the key data can't be empty!");
            }
            log.d("updateEncryptedKey - id: " + encryptKeyWrapper.getId());
            HashMap<String, EncryptKeyWrapper> encryptedKeys = loadEncryptedKeys();
            encryptedKeys.put(encryptKeyWrapper.getId(), encryptKeyWrapper);
            // The full map is written back; a StorageException propagates to the caller with the
            // stored data left as the storage layer leaves it.
            storageOp.storeData(resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
        }
    }

    @Override
    public final void removeEncryptedKey(String keyId) {
        synchronized (encryptedKeysLock) {
            // Empty ids are ignored; otherwise the entry is removed, the map rewritten and the
            // removal alarm cleared.
            if (!TextUtils.isEmpty(keyId)) {
                log.d("removeEncryptedKey - id: " + keyId);
                HashMap<String, EncryptKeyWrapper> encryptedKeys = loadEncryptedKeys();
                encryptedKeys.remove(keyId);
                try {
                    storageOp.storeData(resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
                } catch (StorageException e) {
                    // A failed write is only logged, and the alarm for keyId is cleared anyway on
                    // the next line.
                    log.e("removeEncryptedKey", e);
                }
                clearRemovalAlarm(keyId);
            }
        }
    }

    /**
     * Sweeps the stored map once: expired wrappers are removed and their alarms cleared, and each
     * remaining wrapper gets its alarm rescheduled for its remaining delay.
     */
    public final void removeAllExpiredEncryptedKeys() {
        synchronized (encryptedKeysLock) {
            log.d("removeAllExpiredEncryptedKeys");
            HashMap<String, EncryptKeyWrapper> encryptedKeys = loadEncryptedKeys();
            // An explicit Iterator is used so iterator.remove can delete entries during the loop
            // without a ConcurrentModificationException.
            Iterator<String> iterator = encryptedKeys.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                EncryptKeyWrapper encryptKeyWrapper = encryptedKeys.get(key);
                // Expiry uses the same 604800000L constant as scheduleEncryptedKeyRemoval, so the
                // alarm window and the expiry test agree.
                if (encryptKeyWrapper != null && encryptKeyWrapper.isExpired(wallClock, 604800000L)) {
                    log.d("removeAllExpiredEncryptedKeys - removing expired wrapper with id: "
                            + encryptKeyWrapper.getId());
                    iterator.remove();
                    clearRemovalAlarm(encryptKeyWrapper.getId());
                } else {
                    // Null values are neither removed nor rescheduled; they stay in the map that
                    // is written back.
                    if (encryptKeyWrapper != null) {
                        log.d("removeAllExpiredEncryptedKeys updating the alarm for wrapper with id: "
                                + encryptKeyWrapper.getId());
                        scheduleRemovalAlarm(encryptKeyWrapper.getId(),
                                encryptKeyWrapper.getRemainingExpirationDelay(wallClock, 604800000L));
                    }
                }
            }

            try {
                // The map is written back even when nothing changed; any failure is only logged,
                // after alarms have already been cleared or rescheduled.
                storageOp.storeData(resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
            } catch (Exception e) {
                log.e("removeAllExpiredEncryptedKeys", e);
            }
        }
    }
    
    final void scheduleEncryptedKeyRemoval(String keyId) {
        // New wrappers get the full 604800000L window, which removeAllExpiredEncryptedKeys later
        // shortens to the remaining delay.
        scheduleRemovalAlarm(keyId, 604800000L);
    }

    /**
     * The second argument is the fixed constant when a key is added and the remaining delay when
     * the sweep reschedules it.
     */
    private void scheduleRemovalAlarm(String keyId, long expirationTime) {
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        
        log.d("setEncryptedKeyRemoveAlarm: " + keyId);
        // The action string is the fixed prefix plus keyId, the same string clearRemovalAlarm
        // builds, so each key has its own alarm that can be found again.
        alarmAccess.scheduleAlarmFor(
                "ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_" + keyId, expirationTime, keyId);
    }

    private void clearRemovalAlarm(String keyId) {
        // Empty ids are skipped, matching scheduleRemovalAlarm, so no alarm is ever created or
        // cleared under the bare prefix.
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        log.d("clearEncryptedKeyRemoveAlarm: " + keyId);
        alarmAccess.clearAlarmFor("ee.talrolor.smartid.ACTION_REMOVE_ENCRYPTED_KEYS_" + keyId,
                keyId);
    }

    /**
     * Generates a Diffie-Hellman key pair for the given TSE key in a worker thread.
     */
    final void generateDiffieHellmanKeyPair(final String requestIdentifier, String keyReference,
                                            GenerateDiffieHellmanKeyPairListener callback) {
        // keyReference is only logged; the key pair does not depend on it.
        listenerAccess.setListener(requestIdentifier, callback);
        log.d("generateDiffieHellmanKeyPairForTSEKey - tag: " + requestIdentifier + ", tseKeyReference: "
                + keyReference);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CryptoDHOpRet cryptoDHOpRet;
                try {
                    // Generation runs on the worker thread; a CryptoRuntimeException ends the task
                    // after scheduling one error for the caller.
                    cryptoDHOpRet = cryptoOp.generateDiffieHellmanKeyPair();
                } catch (final CryptoRuntimeException cre) {
                    // Just notify the UI about the error, no need to run in new thread
                    listenerAccess.notifyUI(new Runnable() {
                        @Override
                        public void run() {
                            listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier,
                                    true, GenerateDiffieHellmanKeyPairListener.class),
                                    TSEError.from(wallClock,
                                    TSEConstants.ERROR_GENERATING_DIFFIE_HELLMAN_PARAM_FAILED,
                                    resourceAccess.getApplicationContext().getString(R.string.err_generating_dh_failed), cre));
                        }
                    });
                    return;
                }

                // Only the public value y goes back, encoded as Base64 of its decimal form; this
                // method stores nothing of the generated pair.
                final GenerateDiffieHellmanKeyPairResp response = new GenerateDiffieHellmanKeyPairResp(
                        requestIdentifier, encodingOp.encodeDecimalToBase64(cryptoDHOpRet.y));
                // Notify the UI that the operation finished
                listenerAccess.notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        GenerateDiffieHellmanKeyPairListener listener = (GenerateDiffieHellmanKeyPairListener) listenerAccess
                                .getListener(requestIdentifier, true, GenerateDiffieHellmanKeyPairListener.class);
                        // Success is delivered only if a listener is still registered under
                        // requestIdentifier.
                        if (listener != null) {
                            listener.onGenerateDiffieHellmanKeyPairFinished(response);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Verifies the server's signed DH response on a worker thread and, only when it verifies,
     * saves the KTK public key from keyData through resourceAccess.
     */
    final void validateKeyCreation(final String requestIdentifier, final String id,
                                   final KeyData keyData, ValidateKeyCreationResponseListener callback) {
        listenerAccess.setListener(requestIdentifier, callback);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Try to verify the response by processing the JWS in the content
                boolean verified;
                try {
                    // The decoded client DH public key is passed as verifyDhResponse's n1 and id
                    // as its ktkId.
                    verified = verifyDhResponse(keyData.getKtkPublicKey(), id,
                            encodingOp.decodeDecimalFromBase64(keyData.getClientDhPublicKey()),
                            keyData.getDhResponse(), keyData);
                } catch (CryptoRuntimeException cre) {
                    // A crypto failure is treated like a failed check, so both lead to the same
                    // verification error.
                    verified = false;
                }
                if (!verified) {
                    listenerAccess.notifyUI(new Runnable() {
                        @Override
                        public void run() {
                            listenerAccess.notifyError(requestIdentifier, listenerAccess.getListener(requestIdentifier,
                                    true, ValidateKeyCreationResponseListener.class),
                                    TSEError.from(wallClock,
                                    TSEConstants.ERROR_SERVER_RESPONSE_VERIFICATION_FAILED,
                                    resourceAccess.getApplicationContext()
                                    .getString(R.string.err_failed_to_verify_server_response_please_try_again)));
                        }
                    });
                    return;
                }

                // Save the public SZ key for future use
                resourceAccess.savePreferredSZKTKPublicKey(keyData.getKtkPublicKey());

                // Notify the UI that the operation finished
                listenerAccess.notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        ((ValidateKeyCreationResponseListener) listenerAccess.getListener(requestIdentifier, true,
                                ValidateKeyCreationResponseListener.class)).onValidateKeyCreationSuccess(
                                        requestIdentifier, new ValidateKeyCreationResp(requestIdentifier));
                    }
                });
            }
        });
        thread.start();
    }

    final void applyKeyMaterial(final String id, final KeyMaterialApplier keyMaterialApplier)
            throws NoSuchKeysException {
        // The stored entry is looked up under EncryptKeyWrapper.getId(id) rather than under id
        // itself.
        EncryptKeyWrapper wrapper = loadEncryptedKey(EncryptKeyWrapper.getId(id));
        if (wrapper == null) {
            throw new NoSuchKeysException(
                    resourceAccess.getApplicationContext()
                    .getString(R.string.err_no_such_keys_found_regenerate_keys_2));
        }
        // With a null applier the call only checks that the key exists and throws when it does
        // not.
        if (keyMaterialApplier != null) {
            keyMaterialApplier.applyN1(wrapper.getN1());
        }
    }

    private KeyMaterial getKeyMaterial(final String id) {
        KeyMaterial keyMaterial = null;
        // Locks the same monitor as putGeneratedKey and removeGeneratedKey; returns null when
        // nothing is held under id.
        synchronized (generatedKeys) {
            keyMaterial = generatedKeys.get(id);
        }
        return keyMaterial;
    }

    final boolean verifyDhResponse(KTKPublicKey ktkPublicKey, String ktkId, BigInteger n1, DecryptionResult response,
                                   KeyData keyData) throws CryptoRuntimeException {
        // The JWS payload must carry both DH public keys: the client one as Base64 of n1 and the
        // server one exactly as given in keyData.
        ValuePair<String, String>[] requiredContentValues = new ValuePair[2];
        requiredContentValues[0] = new ValuePair<String, String>("clientDhPublicKey", encodingOp
                .encodeDecimalToBase64(n1));
        requiredContentValues[1] = new ValuePair<String, String>("serverDhPublicKey",
                keyData.getServerDhPublicKey());

        // The result comes entirely from cryptoOp, checked against the KTK's public key and key
        // id, the expected ktkId and the fixed "CLIENT" and "DH" arguments; exceptions propagate
        // to the caller.
        return cryptoOp.verifyKTKSignedJWSAndCheckForRequiredContentValues(response.payload.toString(),
                ktkPublicKey.getPublicKey(), ktkPublicKey.getKeyId(), ktkId,
                "CLIENT", "DH", requiredContentValues);
    }
    
    /**
     * Returns the key pin length or throws NoSuchKeysException if there is no such key.
     */
    public final int getKeyPinLength(String keyId) throws NoSuchKeysException {
        // The key comes from keyStorageAccess via getKey; a missing key becomes a
        // NoSuchKeysException with a localized message.
        Key key = getKey(keyId);
        if (key == null) {
            throw new NoSuchKeysException(resourceAccess.getApplicationContext().getString(R.string.err_no_such_key_found));
        }
        return key.getKeyPinLength();
    }

    /**
     * This method and those below up to deleteKeyAndRelatedObjects only forward to
     * keyStorageAccess, so their persistence and failure behavior is whatever that object does.
     */
    @Override
    public final KeyState getKeyStateByKeyId(String keyId) {
        return keyStorageAccess.getKeyStateByKeyId(keyId);
    }

    @Override
    public final KeyState getKeyStateById(String id) {
        return keyStorageAccess.getKeyStateById(id);
    }

    @Override
    public final KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId) {
        return keyStorageAccess.getKeyStateMetaByKeyStateId(keyStateId);
    }

    @Override
    public final KeyStateMeta getKeyStateMetaById(String keyStateMetaId) {
        return keyStorageAccess.getKeyStateMetaById(keyStateMetaId);
    }

    @Override
    public final void updateKeyStateMeta(KeyStateMeta keyStateMeta) throws StorageException {
        keyStorageAccess.updateKeyStateMeta(keyStateMeta);
    }

    @Override
    public final void initializeKeyState(String keyStateId, String keyStateMetaId, String remoteTseKeyId,
                                         String assocKey, String nonce)
            throws StorageException {
        keyStorageAccess.initializeKeyState(keyStateId, keyStateMetaId, remoteTseKeyId, assocKey, nonce);
    }

    @Override
    public final Pair<KeyState, KeyStateMeta> startKeyStateOperation(String keyStateId,
                                                                     String processId,
                                                                     int operation,
                                                                     String nonce,
                                                                     String newCSRPublicKey,
                                                                     String newCSRSignedHash,
                                                                     String newUSDTAuthorization,
                                                                     String feefcAssocKeyData,
                                                                     String assocKeyId,
                                                                     String responseToSign,
                                                                     String fs,
                                                                     String fssn)
                                                                     throws StorageException {
        return keyStorageAccess.startKeyStateOperation(keyStateId, processId, operation, nonce, newCSRPublicKey,
                newCSRSignedHash, newUSDTAuthorization, feefcAssocKeyData, assocKeyId, responseToSign,
                fs, fssn);
    }

    @Override
    public final void finishKeyStateOperation(String keyStateId,
                                              String nonce,
                                              String responseToSign,
                                              String certPublicKeyData,
                                              String certServerJWS,
                                              String feefcModulus) throws StorageException {
        keyStorageAccess.finishKeyStateOperation(keyStateId, nonce, responseToSign, certPublicKeyData, certServerJWS,
                feefcModulus);
    }

    @Override
    public final void rollbackKeyStateOperation(String keyStateId, String newCSRPublicKey, String newCSRSignedHash, String nonce)
            throws StorageException {
        keyStorageAccess.rollbackKeyStateOperation(keyStateId, newCSRPublicKey, newCSRSignedHash, nonce);
    }

    @Override
    public final void updateFreshnessToken(String freshnessToken, String newFreshnessTokenSignature) throws StorageException {
        keyStorageAccess.updateFreshnessToken(freshnessToken, newFreshnessTokenSignature);
    }

    @Override
    public final String consumeFreshnessToken(String keyPublicKeyHash) throws StorageException {
        return keyStorageAccess.consumeFreshnessToken(keyPublicKeyHash);
    }

    @Override
    public final void initializeKey(String remoteTseKeyId, Key remoteTseKey) throws StorageException {
        keyStorageAccess.initializeKey(remoteTseKeyId, remoteTseKey);
    }

    @Override
    public final Key getKey(String remoteTseKeyId) {
        return keyStorageAccess.getKey(remoteTseKeyId);
    }

    @Override
    public final void deleteKeyAndRelatedObjects(String keyId) throws StorageException {
        keyStorageAccess.deleteKeyAndRelatedObjects(keyId);
    }
    
    /**
     * Executes the key and keyStates initialization
     */
    final void initializeKeyAndStates(final String requestIdentifier, final String keyId, final String ktkId,
            final String assocKey, final String nonce, final KeyData keyData,
            InitializeKeyAndKeyStatesListener listener) {
        // On a worker thread, decrypts the key's server part with the KTK private key, stores the
        // Key, then creates each key state with a first freshness token, rolling everything back
        // on a caught failure.
        listenerAccess.setListener(requestIdentifier, listener);

        // Create a task to be executed in a separate thread
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // -1 means the failure came before key state creation began; once the loop starts
                // it counts states created, so e.g. a failure on the third state leaves 2 and
                // selects the key-state error code.
                int keyStateCount = -1;
                try {
                    // The payload is the decrypted Base64 decimal value, decoded below into the
                    // Key's BigInteger part.
                    CryptoEncryptDecryptRet ku2ksi =
                            cryptoOp.decryptWithKTKPrivateKey(keyData.getKu2ksiSzEncrypted());

                    // Initialize key
                    Key remoteTseKey =
                            new Key(keyId, encodingOp.decodeDecimalFromBase64(ku2ksi.payload.toString()),
                                    cryptoOp, encodingOp, keyData.getKsiServerShare(), keyData.getEcsi(),
                                    keyData.getKu2ksiSuppliedSerial(), keyData.getFssii(),
                                    keyData.getSuszke(), ktkId);
                    // The key must exist before its states are created, which is why key
                    // initialization precedes the loop.
                    initializeKey(keyId, remoteTseKey);

                    // Initialize keyStates
                    Pair<String, KeyData.KeyState> keyEntry;
                    Iterator<Pair<String, KeyData.KeyState>> i; // iterator for all keyEntries

                    i = keyData.getKeyStates().iterator();
                    keyStateCount = 0;
                    KeyState keyState;
                    while (i.hasNext()) {
                        keyEntry = i.next();
                        // Each KeyState is built from the entry's id and data under keyId, only to
                        // get the public key used for the freshness token hash.
                        keyState = new KeyState(keyEntry.first, keyEntry.second, keyId, 0, cryptoOp, encodingOp);

                        // Initialize KeyState
                        initializeKeyState(keyEntry.first, keyEntry.second.getRole(), keyEntry.second.getType(),
                                keyId, null);

                        // Add just a random freshnessToken for first time KeyState initialization.
                        String keyStatePubKeyIdenyfier =
                                TSEClientUtil.createKeyStatePubKeyHash(keyId, keyState.getPublicKey(), encodingOp);
                        updateFreshnessToken(keyStatePubKeyIdenyfier, TSEConstants.EMPTY_FRESHNESS_TOKEN);

                        keyStateCount++;
                    }

                } catch (CryptoRuntimeException | StorageException | IndexOutOfBoundsException e) {
                    // Error occurred
                    log.e("initializeKeyAndStates", e);
                    try {
                        // Any caught failure removes the key and everything related to it, so a
                        // partial setup is not left in storage; a failed delete is only logged.
                        deleteKeyAndRelatedObjects(keyId);
                    } catch (StorageException se) {
                        log.e("initializeKeyAndStates", se);
                    }
                    final TSEError tseError;
                    if (keyStateCount == -1) {
                        tseError =
                                TSEError.from(wallClock,
                                        TSEConstants.ERROR_KEY_INITIALIZATION_FAILED, resourceAccess
                                                .getApplicationContext().getString(
                                                        R.string.err_initialize_keys_and_key_states_failed), e);
                    } else {
                        tseError =
                                TSEError.from(wallClock,
                                        TSEConstants.ERROR_KEY_STATE_INITIALIZATION_FAILED,
                                        resourceAccess.getApplicationContext().getString(
                                                R.string.err_initialize_keys_and_key_states_failed), e);
                    }

                    // Just notify the UI/main thread about the error, no need to run in new thread
                    listenerAccess.notifyUI(new Runnable() {
                        @Override
                        public void run() {
                            listenerAccess.notifyError(
                                    requestIdentifier,
                                    listenerAccess.getListener(requestIdentifier, true,
                                            InitializeKeyAndKeyStatesListener.class), tseError);
                        }
                    });
                    return;
                }

                // Create thread safe result object, copy key ids
                final InitializeKeyAndKeyStatesResponse response =
                        new InitializeKeyAndKeyStatesResponse(requestIdentifier);
                response.setRemoteKeyId(keyId);
                // keyStateCount is at least 0 here and serves only as the initial capacity; the
                // ids are copied from keyData in its iteration order.
                response.setStateMetaIds(new ArrayList<String>(keyStateCount));
                for (Pair<String, KeyData.KeyState> krLocal : keyData.getKeyStates()) {
                    response.getStateMetaIds().add(krLocal.first);
                }

                // Create the Runnable that will be run in the main thread to return the response to the callback
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        // Pass the response to the callback
                        listenerAccess
                                .getListener(requestIdentifier, true, InitializeKeyAndKeyStatesListener.class)
                                .onInitializeKeyAndKeyStatesSuccess(requestIdentifier, response);
                    }
                };

                // Notify the UI about the operation completion and return the Response
                listenerAccess.notifyUI(runnable);
            }
        });

        t.start();
    }
    
    private PinValidationError validatePinAgainstRules(PinInfo pinInfo, ArrayList<PinValidationRule> rules) {
        // A null PinInfo counts as valid and yields no error, as does a null rule list.
        if (pinInfo == null) {
            return null;
        }
        if (rules != null) {
            for (PinValidationRule rule : rules) {
                // The rule receives only the PIN string; the first rule that rejects it builds the
                // error from the application context and the PinInfo.
                if (!rule.isValid(pinInfo.getPin())) {
                    return rule.createErrorFor(resourceAccess.getApplicationContext(), pinInfo);
                }
            }
        }
        return null;
    }
    
    private void addEncryptedKey(final EncryptKeyWrapper encryptKeyWrapper) throws StorageException {
        // Try to save the provided key material
        synchronized (encryptedKeysLock) {
            // Same check as updateEncryptedKey, made before anything is logged or scheduled.
            if (encryptKeyWrapper == null || TextUtils.isEmpty(encryptKeyWrapper.getId())) {
                throw new IllegalArgumentException("Key references or the key data can't be empty!");
            }
            log.d("addEncryptedKey - id: " + encryptKeyWrapper.getId());
            // Java monitors are re-entrant, so calling updateEncryptedKey while already holding
            // encryptedKeysLock does not block; holding it across both calls keeps the write and
            // alarm scheduling together.
            updateEncryptedKey(encryptKeyWrapper);
            // Runs only if the write succeeded, since a StorageException from updateEncryptedKey
            // skips this line.
            scheduleEncryptedKeyRemoval(encryptKeyWrapper.getId());
        }
    }
    
    private Runnable createKeyCopyTask(ArrayList<String> references) {
        // Work on a copy so that later changes to the given list don't affect the task
        final ArrayList<String> referencesCopy = new ArrayList<>();
        // A null list gives an empty copy, so the task then does nothing.
        if (references != null) {
            referencesCopy.addAll(references);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    for (String reference : referencesCopy) {
                        // Load generated KeyRefs
                        KeyMaterial keyMaterial = getKeyMaterial(reference);
                        // References already removed from memory are skipped, for example after
                        // encryptKeyInternal has persisted and dropped them.
                        if (keyMaterial == null) {
                            continue;
                        }

                        final EncryptKeyWrapper encryptKeyWrapper = new EncryptKeyWrapper(wallClock, reference);
                        // Try to encrypt the client part of the key
                        ClientShare encryptedClientShare =
                                encryptKeyShare(encodingOp.decodeDecimalFromBase64(keyMaterial.getD1Prime()),
                                        TSEConstants.CLIENT_1ST_PART, keyMaterial.getKeySize());
                        Key k = new Key(encryptedClientShare, keyMaterial.getN1());
                        // No server share and no format are recorded for this copy, unlike the PIN
                        // path, which stores a JWE.
                        encryptKeyWrapper.setKeyData(k, null, null);

                        // We will now save the key share so that it can be cleared from memory
                        addEncryptedKey(encryptKeyWrapper);

                        // Remove generatedKey
                        removeGeneratedKey(reference);
                    }
                } catch (CryptoRuntimeException | StorageException e) {
                    // One failure ends the whole loop; references after it stay in memory
                    // unencrypted and unstored by this task.
                    log.e("createKeyCopyTask", e);
                }
            }
        };
        return runnable;
    }
}
