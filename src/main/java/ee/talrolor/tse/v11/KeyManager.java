/*
 * Manages client key material across a key-creation flow. Freshly generated keys are held in
 * memory under random references. They are PIN-checked, encrypted into wrappers and persisted
 * together as one map. A Diffie-Hellman exchange then completes them: the server's reply is
 * decrypted, its signature is checked, and the result becomes a stored key and key state. Most
 * other public methods forward directly to the key storage. Asynchronous steps report back through
 * listeners registered by tag, delivered via notifyUI or a main-looper Handler, and the DH pair
 * the DH step writes into a wrapper must be persisted before a key-creation response for that
 * reference can be validated.
 */
package ee.talrolor.tse.v11;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.KtkAgreementOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.ReKeyOpInternal;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput;
import ee.talrolor.tse.v11.inter.dto.InvalidCompositeModulusOperation;
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp;
import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;
import ee.talrolor.tse.v11.internal.dto.ClientShare;
import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.dto.KeyMaterial;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.dto.KeyStateOperationType;
import ee.talrolor.tse.v11.internal.dto.PinValidationRule;
import ee.talrolor.tse.v11.internal.dto.PinValidationRuleIsContainedIn;
import ee.talrolor.tse.v11.internal.dto.PinValidationRuleRegExp;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.CreateStartKeyOperationStateStorageParams;
import ee.talrolor.tse.v11.internal.inter.KeyManagerAccess;
import ee.talrolor.tse.v11.internal.inter.KeyStorageAccess;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.impl.error.TseErrorFactory;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.internal.util.Util;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.nimbusds.jose.JWEObject;

final class KeyManager implements KeyManagerAccess {
   /**
    * Lazily created singleton; volatile so the double-checked read in getInstance sees a fully
    * built instance.
    */
   private static volatile KeyManager instance;
   /**
    * Backing store that most public methods forward to unchanged; checked exceptions from it
    * propagate to the caller.
    */
   private final KeyStorageAccess keyStorageAccess;
   private final KtkAgreementOpInternal ktkAgreementOp;
   final KeyGenerationOp keyGenerationOp;
   final RandomGenerationOp randomGenerationOp;
   final StorageOp storageOp;
   final EncodingOpInternal encodingOp;
   final CryptoOpInternal cryptoOp;
   final WallClock wallClock;
   final ResourceAccess resourceAccess;
   final ListenerAccess listenerAccess;
   final TseErrorFactory errorFactory;
   /**
    * Maps a random hex reference from addGeneratedKeysToMemory to its KeyMaterial; every access in
    * this class synchronizes on the map itself, since it is filled, read and emptied from
    * different threads.
    */
   final HashMap generatedKeys = new HashMap();
   /**
    * Guards each read-modify-write of the persisted wrapper map, which is always loaded and stored
    * whole; without it two concurrent updates could each store a map lacking the other's change.
    */
   final Object encryptedKeysLock = new Object();
   final Log log = Log.getInstance(this);
   /**
    * Rules applied in list order to every PIN by validatePins; filled once in the static
    * initializer and only read afterwards.
    */
   private static final ArrayList pinValidationRules;

   /**
    * Forwarded to the key storage as-is, like the other key and key-state accessors here; any
    * StorageException reaches the caller unchanged.
    */
   public final void finishKeyStateOperation(String keyStateId, String keyId, String operationId, String stateValue, String metaValue, String token, String data) throws StorageException {
      this.keyStorageAccess.finishKeyStateOperation(keyStateId, keyId, operationId, stateValue, metaValue, token, data);
   }

   /**
    * Builds an unshared instance with an injected key storage, bypassing the singleton;
    * getInstance instead obtains the KeyStorage singleton itself.
    */
   public static KeyManager createNewInstanceForTesting(KeyStorageAccess keyStorageAccess, ResourceAccess resourceAccess, ListenerAccess listenerAccess, KeyGenerationOp keyGenerationOp, KtkAgreementOpInternal ktkAgreementOp, RandomGenerationOp randomGenerationOp, StorageOp storageOp, EncodingOpInternal encodingOp, CryptoOpInternal cryptoOp, WallClock wallClock) {
      return new KeyManager(keyStorageAccess, resourceAccess, listenerAccess, keyGenerationOp, ktkAgreementOp, randomGenerationOp, storageOp, encodingOp, cryptoOp, wallClock);
   }

   public final KeyStateMeta getKeyStateMetaById(String id) {
      return this.keyStorageAccess.getKeyStateMetaById(id);
   }

   public final KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId) {
      return this.keyStorageAccess.getKeyStateMetaByKeyStateId(keyStateId);
   }

   public final String getCompositeModulusForKey(String keyId) throws InvalidCompositeModulusOperation, NoSuchKeysException {
      return this.keyStorageAccess.getCompositeModulusForKey(keyId);
   }

   public final void initializeKeyState(String keyStateId, String keyId, String keyStateData, String keyStateExtra, String oneTimePassword) throws StorageException {
      this.keyStorageAccess.initializeKeyState(keyStateId, keyId, keyStateData, keyStateExtra, oneTimePassword);
   }

   public final void rollbackKeyStateOperation(String keyStateId, String keyId, String operationId, String stateValue, String metaValue) throws StorageException {
      this.keyStorageAccess.rollbackKeyStateOperation(keyStateId, keyId, operationId, stateValue, metaValue);
   }

   public final void deleteKeyAndRelatedObjects(String keyId) throws StorageException {
      this.keyStorageAccess.deleteKeyAndRelatedObjects(keyId);
   }

   public final void updateKeyStateMeta(KeyStateMeta meta) throws StorageException {
      this.keyStorageAccess.updateKeyStateMeta(meta);
   }

   public final KeyState getKeyStateById(String keyStateId) {
      return this.keyStorageAccess.getKeyStateById(keyStateId);
   }

   /**
    * Null or empty references are logged and ignored; an unknown reference is simply not found by
    * HashMap.remove.
    */
   final void removeGeneratedKeyFromMemory(String reference) {
      if (TextUtils.isEmpty(reference)) {
         this.log.w("removeGeneratedKeyFromMemory: Empty reference is not allowed!");
      } else {
         synchronized(this.generatedKeys) {
            this.generatedKeys.remove(reference);
         }
      }
   }

   /**
    * The error factory tags every error raised here with the TSE component id and the key-manager
    * class id.
    */
   private KeyManager(KeyStorageAccess keyStorageAccess, ResourceAccess resourceAccess, ListenerAccess listenerAccess, KeyGenerationOp keyGenerationOp, KtkAgreementOpInternal ktkAgreementOp, RandomGenerationOp randomGenerationOp, StorageOp storageOp, EncodingOpInternal encodingOp, CryptoOpInternal cryptoOp, WallClock wallClock) {
      this.resourceAccess = resourceAccess;
      this.listenerAccess = listenerAccess;
      this.keyStorageAccess = keyStorageAccess;
      this.keyGenerationOp = keyGenerationOp;
      this.ktkAgreementOp = ktkAgreementOp;
      this.randomGenerationOp = randomGenerationOp;
      this.storageOp = storageOp;
      this.encodingOp = encodingOp;
      this.cryptoOp = cryptoOp;
      this.wallClock = wallClock;
      this.errorFactory = new TseErrorFactory(resourceAccess, TseTechnicalErrorComponentId.TSE, TseTechnicalErrorClassId.KEY_MANAGER);
   }

   public final String consumeFreshnessToken(String keyId) throws StorageException {
      return this.keyStorageAccess.consumeFreshnessToken(keyId);
   }

   public final void initializeKey(String keyId, Key key) throws StorageException {
      this.keyStorageAccess.initializeKey(keyId, key);
   }

   public final Key getKey(String keyId) {
      return this.keyStorageAccess.getKey(keyId);
   }

   public final KeyState getKeyStateByKeyId(String keyId) {
      return this.keyStorageAccess.getKeyStateByKeyId(keyId);
   }

   /**
    * Arguments are used only by the call that creates the instance; later calls return it and
    * ignore them, including reKeyOp, which only reaches the KeyStorage singleton.
    */
   public static KeyManager getInstance(ResourceAccess resourceAccess, ListenerAccess listenerAccess, KeyGenerationOp keyGenerationOp, ReKeyOpInternal reKeyOp, KtkAgreementOpInternal ktkAgreementOp, RandomGenerationOp randomGenerationOp, StorageOp storageOp, EncodingOpInternal encodingOp, CryptoOpInternal cryptoOp, WallClock wallClock) {
      if (instance == null) {
         // The second null check under the lock keeps two racing first calls from building two
         // instances; the monitor is the KeyStateManager class object, so creation also waits for
         // any code holding that monitor.
         synchronized(KeyStateManager.class) {
            if (instance == null) {
               instance = new KeyManager(KeyStorage.getInstance(cryptoOp, storageOp, encodingOp, wallClock, reKeyOp, resourceAccess), resourceAccess, listenerAccess, keyGenerationOp, ktkAgreementOp, randomGenerationOp, storageOp, encodingOp, cryptoOp, wallClock);
            }
         }
      }

      return instance;
   }

   /**
    * Registers the encrypt listener, validates the PIN on a background thread and, on a valid
    * result, encrypts the in-memory key material and stores it on another thread.
    */
   public final void encryptKey(String tag, String keyReference, String pin, String szId, EncryptKeyListener listener) {
      // Registered first so every failure path below can find the listener by tag.
      this.listenerAccess.setListener(tag, listener);
      this.log.d("encryptKey - " + tag);
      ArrayList pinInputs = new ArrayList();
      pinInputs.add(new InterfacePinValidationInput(keyReference, pin));
      // Validation runs under its own derived tag, a fixed prefix plus ':' plus tag, so
      // registering the PIN listener does not replace the encrypt listener stored under tag
      // itself.
      this.validatePins("ee.talrolor.smartid.tse.TAG_SMART_ID_TSE_ENCRYPT_KEY_VALIDATE_PINS" + ":" + tag, pinInputs, new InterfaceValidatePinListener() {
         public final void onValidatePinSuccess(String validationTag, InterfaceValidatePinResp resp) {
            // Encryption starts only when the validation response reports the PIN valid, and it
            // runs on the thread that delivered this callback.
            if (resp.isValid()) {
               KeyManager.encryptKeyInternal(KeyManager.this, tag, keyReference, pin, szId);
            } else {
               // Rule failures are reported as one invalid-PINs error rather than as the
               // individual rule errors.
               KeyManager.this.listenerAccess.notifyUI(() -> {
                  EncryptKeyListener encryptKeyListener = KeyManager.this.listenerAccess.getListener(tag, true, EncryptKeyListener.class);
                  if (encryptKeyListener != null) {
                     encryptKeyListener.onEncryptKeyFailed(tag, KeyManager.this.errorFactory.from(TseErrorCodes.ERROR_CODE_INVALID_PINS, KeyManager.this.resourceAccess.getApplicationContext().getString(R.string.err_invalid_pins)));
                  }

               });
            }

         }

         // Technical failures during validation pass their TseError through unchanged.
         public final void onValidatePinFailed(String validationTag, TseError error) {
            KeyManager.this.listenerAccess.notifyUI(() -> {
               EncryptKeyListener encryptKeyListener = KeyManager.this.listenerAccess.getListener(tag, true, EncryptKeyListener.class);
               if (encryptKeyListener != null) {
                  encryptKeyListener.onEncryptKeyFailed(tag, error);
               }

            });
         }
      });
   }

   public final void updateFreshnessToken(String keyId, String freshnessToken) throws StorageException {
      this.keyStorageAccess.updateFreshnessToken(keyId, freshnessToken);
   }

   /**
    * Reads the whole id-to-wrapper map; the anonymous TypeToken subclass preserves the generic
    * type for deserialization. A missing map yields an empty one so callers can put and remove
    * without null checks. Callers must hold encryptedKeysLock.
    */
   private HashMap loadEncryptedKeys() {
      HashMap encryptedKeys = this.storageOp.retrieveData(this.resourceAccess.getEncryptedKeysStorageId(), (new TypeToken<HashMap<String, EncryptKeyWrapper>>() {
      }).getType());
      return encryptedKeys == null ? new HashMap() : encryptedKeys;
   }

   /**
    * A null or empty id returns null without touching storage; otherwise the map is read fresh on
    * every call, so there is no cache to keep in step.
    */
   public final EncryptKeyWrapper loadEncryptedKey(String id) {
      synchronized(this.encryptedKeysLock) {
         if (!TextUtils.isEmpty(id)) {
            return (EncryptKeyWrapper)this.loadEncryptedKeys().get(id);
         }
      }

      return null;
   }

   /**
    * Adds the wrapper or replaces one with the same id, then writes the full map back; a null
    * wrapper or empty id throws IllegalArgumentException before any storage access.
    */
   final void updateEncryptedKey(EncryptKeyWrapper wrapper) throws StorageException {
      synchronized(this.encryptedKeysLock) {
         if (wrapper == null || TextUtils.isEmpty(wrapper.getId())) {
            throw new IllegalArgumentException("Key references or the key data can't be empty!");
         }

         this.log.d("updateEncryptedKey - id: " + wrapper.getId());
         HashMap encryptedKeys = this.loadEncryptedKeys();
         encryptedKeys.put(wrapper.getId(), wrapper);
         this.storageOp.storeData(this.resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
      }
   }

   public final void rekey(String keyId, String keyData, int index) throws StorageException, NoSuchKeysException, InvalidCompositeModulusOperation {
      this.keyStorageAccess.rekey(keyId, keyData, index);
   }

   /**
    * Returns null for an unknown reference, including one already removed by
    * removeGeneratedKeyFromMemory.
    */
   final KeyMaterial getGeneratedKeyFromMemory(String reference) {
      synchronized(this.generatedKeys) {
         return (KeyMaterial)this.generatedKeys.get(reference);
      }
   }

   /**
    * Empty ids are ignored; a storage failure is only logged, not thrown, and the remove alarm for
    * the id is cleared in either case.
    */
   public final void removeEncryptedKey(String id) {
      synchronized(this.encryptedKeysLock) {
         if (!TextUtils.isEmpty(id)) {
            this.log.d("removeEncryptedKey - id: " + id);
            HashMap encryptedKeys = this.loadEncryptedKeys();
            encryptedKeys.remove(id);

            try {
               this.storageOp.storeData(this.resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
            } catch (StorageException e) {
               this.log.e("removeEncryptedKey", e);
            }

            this.resourceAccess.getTSEAlarmAccess().clearEncryptedKeyRemoveAlarm(id);
         }

      }
   }

   /**
    * Replies through the listener registered under tag, always via notifyUI. Null or empty input
    * replies success at once with a null error list; otherwise the rules run on a new thread and
    * the reply lists one error per input that failed a rule.
    */
   final void validatePins(final String tag, final List pinInputs, final InterfaceValidatePinListener listener) {
      this.log.d("validatePins - tag " + tag);
      this.listenerAccess.setListener(tag, listener);
      if (pinInputs != null && pinInputs.size() != 0) {
         (new Thread(() -> {
            ArrayList errors = new ArrayList();

            // Each input is checked against pinValidationRules in list order; a null input yields
            // no error.
            for (InterfacePinValidationInput input : (List<InterfacePinValidationInput>) pinInputs) {
               InterfacePinValidationError error = null;
               try {
                  ArrayList rules = pinValidationRules;
                  if (input != null && rules != null) {
                     Iterator ruleIterator = rules.iterator();

                     // the first rule the PIN breaks gives the error for this input
                     while(ruleIterator.hasNext()) {
                        PinValidationRule rule = (PinValidationRule)ruleIterator.next();
                        if (!rule.isValid(input.getPin())) {
                           error = rule.createErrorFor(this.resourceAccess.getApplicationContext(), input);
                           break;
                        }
                     }
                  }
               } catch (Exception e) {
                  // An exception reports a failure to the listener and stops checking the
                  // remaining inputs.
                  this.listenerAccess.notifyUI(() -> {
                     InterfaceValidatePinListener pinListener = this.listenerAccess.getListener(tag, true, InterfaceValidatePinListener.class);
                     if (pinListener != null) {
                        pinListener.onValidatePinFailed(tag, this.errorFactory.from(e));
                     }

                  });
                  break;
               }

               // At most one error per input, so the list counts failing inputs, not failed rules:
               // a PIN failing both the first and third rules adds only the first rule's error.
               if (error != null) {
                  errors.add(error);
               }
            }

            // The error list is handed over whole and is empty when every input passed.
            this.listenerAccess.notifyUI(() -> {
               InterfaceValidatePinListener pinListener = this.listenerAccess.getListener(tag, true, InterfaceValidatePinListener.class);
               if (pinListener != null) {
                  pinListener.onValidatePinSuccess(tag, new InterfaceValidatePinResp(tag, errors));
               }

            });
         })).start();
      } else {
         this.listenerAccess.notifyUI(() -> {
            InterfaceValidatePinListener pinListener = this.listenerAccess.getListener(tag, true, InterfaceValidatePinListener.class);
            if (pinListener != null) {
               pinListener.onValidatePinSuccess(tag, new InterfaceValidatePinResp(tag, null));
            }

         });
      }
   }

   /**
    * Returns the key state and its meta as a pair produced by the key storage.
    */
   public final Pair<KeyState, KeyStateMeta> startKeyStateOperation(String keyStateId, String keyId, String operationId, String stateValue, String metaValue, KeyStateOperationType type, String data, SZRequestDataVersion version, CreateStartKeyOperationStateStorageParams params) throws StorageException {
      return this.keyStorageAccess.startKeyStateOperation(keyStateId, keyId, operationId, stateValue, metaValue, type, data, version, params);
   }

   /**
    * Generates a DH key pair for the wrapper of keyReference and returns its public key. The pair
    * is stored in the wrapper and persisted before success is sent, because
    * readAndValidateKeyCreationResponse later reads it from storage to derive the shared key. Each
    * failure notifies the listener under tag and stops.
    */
   public static void handleGenerateDiffieHellmanKeyPair(KeyManager manager, final String keyReference, final String tag) {
      // Wrappers are stored under an id derived from the key reference, so a reference whose key
      // was never encrypted, or was removed as expired, lands in the no-such-key branch.
      final EncryptKeyWrapper wrapper = manager.loadEncryptedKey(EncryptKeyWrapper.getId(keyReference));
      if (wrapper == null) {
         manager.listenerAccess.notifyUI(() -> {
            ListenerAccess access = manager.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, GenerateDiffieHellmanKeyPairListener.class), manager.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, manager.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
         });
      } else {
         DiffieHellmanKeyPair pair;
         try {
            // The DH group comes from the configured properties; its id is sent back in the
            // response together with the public key.
            pair = manager.ktkAgreementOp.generateDiffieHellmanKeyPair(manager.resourceAccess.getPropertiesManager().getPropTekDiffieHellmanGroup());
         } catch (CryptoRuntimeException e) {
            manager.listenerAccess.notifyUI(() -> {
               ListenerAccess access = manager.listenerAccess;
               access.notifyError(tag, access.getListener(tag, true, GenerateDiffieHellmanKeyPairListener.class), manager.errorFactory.from(e));
            });
            return;
         }

         // Overwrites any pair from an earlier call, so a later server response is checked against
         // the newest public key only.
         wrapper.setDHKeyPair(pair);
         try {
            manager.updateEncryptedKey(wrapper);
         } catch (StorageException e) {
            manager.listenerAccess.notifyUI(() -> {
               ListenerAccess access = manager.listenerAccess;
               access.notifyError(tag, access.getListener(tag, true, GenerateDiffieHellmanKeyPairListener.class), manager.errorFactory.from(e));
            });
            return;
         }

         // The public key is held as a decimal number and sent Base64-encoded.
         final String publicKey = manager.encodingOp.encodeDecimalToBase64(pair.getPublicKey());
         manager.listenerAccess.notifyUI(() -> {
            GenerateDiffieHellmanKeyPairListener listener = manager.listenerAccess.getListener(tag, true, GenerateDiffieHellmanKeyPairListener.class);
            if (listener != null) {
               listener.onGenerateDiffieHellmanKeyPairSuccess(tag, new GenerateDiffieHellmanKeyPairResp(tag, publicKey, pair.getGroup().getId()));
            }

         });
      }
   }

   /**
    * Loads the whole map, drops expired wrappers and clears their alarms, re-arms each remaining
    * wrapper's alarm with its remaining delay, then writes the map back once. All of it runs under
    * encryptedKeysLock, so no concurrent update is lost between load and store.
    */
   public final void removeAllExpiredEncryptedKeys() {
      synchronized(this.encryptedKeysLock) {
         this.log.d("removeAllExpiredEncryptedKeys");
         HashMap encryptedKeys = this.loadEncryptedKeys();
         Iterator iterator = encryptedKeys.keySet().iterator();

         while(iterator.hasNext()) {
            EncryptKeyWrapper wrapper = (EncryptKeyWrapper)encryptedKeys.get(iterator.next());
            // Expiry is decided by the wrapper itself against the wall clock and the configured
            // auto-remove delay.
            if (wrapper != null && wrapper.isExpired(this.wallClock, this.resourceAccess.getTSEAlarmAccess().getEncryptedKeysAutoRemoveDelayMillis())) {
               this.log.d("removeAllExpiredEncryptedKeys - removing expired wrapper with id: " + wrapper.getId());
               // Removing through the iterator allows deletion while walking the key set; removing
               // from the map directly would make the iterator fail on its next step.
               iterator.remove();
               this.resourceAccess.getTSEAlarmAccess().clearEncryptedKeyRemoveAlarm(wrapper.getId());
            } else if (wrapper != null) {
               this.log.d("removeAllExpiredEncryptedKeys updating the alarm for wrapper with id: " + wrapper.getId());
               this.resourceAccess.getTSEAlarmAccess().setEncryptedKeyRemoveAlarm(wrapper.getId(), wrapper.getRemainingExpirationDelay(this.wallClock, this.resourceAccess.getTSEAlarmAccess().getEncryptedKeysAutoRemoveDelayMillis()));
            }
         }

         // The map is written back even when nothing expired; a failure is logged, not thrown,
         // while the alarm changes above stay in effect.
         try {
            this.storageOp.storeData(this.resourceAccess.getEncryptedKeysStorageId(), encryptedKeys);
         } catch (Exception e) {
            this.log.e("removeAllExpiredEncryptedKeys", e);
         }
      }
   }

   public final boolean setMissingCompositeModulusForKey(String keyId, String compositeModulus) throws NoSuchKeysException, CompositeModulusValidationFailedException, StorageException {
      return this.keyStorageAccess.setMissingCompositeModulusForKey(keyId, compositeModulus);
   }

   /**
    * Instance entry points that forward to the static handlers with this manager.
    */
   final void runGenerateDiffieHellmanKeyPair(String keyReference, String tag) {
      handleGenerateDiffieHellmanKeyPair(this, keyReference, tag);
   }

   final void runValidateKeyCreationResponse(String tag, String keyReference, KeyInitializationData data) {
      handleValidateKeyCreationResponse(this, tag, keyReference, data);
   }

   /**
    * The account UUID and key type are stored with the key state and returned in the response.
    */
   final void runInitializeKeyAndKeyStates(String keyId, String tag, String keyReference, KeyInitializationData data, String accountUUID, String keyType) {
      // accountUUID and keyType arrive at the handler positionally as keyStateData and
      // keyStateExtra.
      handleInitializeKeyAndKeyStatesResponse(this, keyId, tag, keyReference, data, accountUUID, keyType);
   }

   static {
      // Four rules in validatePins order: a pattern matching one digit repeated, as in 1111, a
      // pattern matching zero to three digits, and contained-in checks against an ascending and a
      // descending digit run that wrap past 9 and 0. Whether a match counts as valid is decided by
      // each rule class.
      pinValidationRules = new ArrayList();
      pinValidationRules.add(new PinValidationRuleRegExp("^([0-9])\\1*$"));
      pinValidationRules.add(new PinValidationRuleRegExp("^\\d{0,3}$"));
      pinValidationRules.add(new PinValidationRuleIsContainedIn("012345678901234567890"));
      pinValidationRules.add(new PinValidationRuleIsContainedIn("987654321098765432109"));
   }

   /**
    * Shared validation for both key-creation handlers. It returns a result only when every check
    * passes; otherwise it notifies the listenerClass listener under tag and returns null, so
    * callers just stop on null. A false signatureValid is not a failure here; each caller decides
    * what it means.
    */
   private KeyManager.KeyCreationResponseValidationResult readAndValidateKeyCreationResponse(String tag, String keyReference, KeyInitializationData data, Class listenerClass) {
      // Both the server DH message and the response data must be present; a null data object takes
      // the same decrypt-failure branch at the end.
      if (data != null && !TextUtils.isEmpty(data.getServerDhMessage()) && !TextUtils.isEmpty(data.getResponseData())) {
         // Only JWE is accepted for either payload; the error names the encoding actually
         // received.
         if (!TextUtils.equals(data.getServerDhMessageEncoding(), "JWE")) {
            this.listenerAccess.notifyUI(() -> {
               ListenerAccess access = this.listenerAccess;
               access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING, this.resourceAccess.getApplicationContext().getString(R.string.err_unsupported_response_encoding_x, data.getServerDhMessageEncoding())));
            });
            return null;
         } else if (!TextUtils.equals(data.getResponseDataEncoding(), "JWE")) {
            this.listenerAccess.notifyUI(() -> {
               ListenerAccess access = this.listenerAccess;
               access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING, this.resourceAccess.getApplicationContext().getString(R.string.err_unsupported_response_encoding_x, data.getResponseDataEncoding())));
            });
            return null;
         } else {
            final EncryptKeyWrapper wrapper = this.loadEncryptedKey(EncryptKeyWrapper.getId(keyReference));
            if (wrapper == null) {
               this.listenerAccess.notifyUI(() -> {
                  ListenerAccess access = this.listenerAccess;
                  access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
               });
               return null;
            } else if (wrapper.getDhKeyPair() == null) {
               this.listenerAccess.notifyUI(() -> {
                  ListenerAccess access = this.listenerAccess;
                  access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_3)));
               });
               return null;
            } else if (wrapper.getKey() != null && !TextUtils.isEmpty(wrapper.getKey().getSZId())) {
               byte[] derivedKey;
               try {
                  // The shared key is derived with Concat KDF over SHA-256 from this client's DH
                  // pair and the server's Base64-encoded decimal public key; it decrypts the
                  // server DH message and is later stored with the key.
                  derivedKey = this.ktkAgreementOp.calculateConcatKDFWithSHA256(wrapper.getDhKeyPair(), this.encodingOp.decodeDecimalFromBase64(data.getServerDhPublicKey()));
               } catch (CryptoRuntimeException e) {
                  this.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = this.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(e));
                  });
                  return null;
               }

               JWEObject decrypted;
               String dhKeyId;
               try {
                  // The key id from the decrypted JWE header becomes dhKeyId, which the signature
                  // check requires and which is returned as the key UUID.
                  decrypted = this.cryptoOp.decryptFromTEKEncryptedJWE(data.getServerDhMessage(), derivedKey, null, null, "CLIENT");
                  dhKeyId = decrypted.getHeader().getKeyID();
               } catch (CryptoRuntimeException e) {
                  this.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = this.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, this.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response) + " " + e.getMessage()));
                  });
                  return null;
               }

               if (TextUtils.isEmpty(dhKeyId)) {
                  this.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = this.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, this.resourceAccess.getApplicationContext().getString(R.string.err_dh_key_id_missing)));
                  });
                  return null;
               } else {
                  String ktkKeyId;

                  try {
                     // The JWE payload is a JWS; the key id read from it names the KTK used to
                     // verify it below.
                     ktkKeyId = this.cryptoOp.readKeyIdFromJOSEJWS(decrypted.getPayload().toString());
                  } catch (CryptoRuntimeException e) {
                     this.listenerAccess.notifyUI(() -> {
                        ListenerAccess access = this.listenerAccess;
                        access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KTK, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_ktk_found)));
                     });
                     return null;
                  }

                  if (ktkKeyId != null && !TextUtils.isEmpty(ktkKeyId)) {
                     // The KTK is looked up by both the wrapper's SZ id and that key id, so a key
                     // id unknown for this SZ gives a no-such-KTK error.
                     KTKPublicKey ktkPublicKey = this.resourceAccess.getSZKTKPublicKey(wrapper.getKey().getSZId(), ktkKeyId);
                     if (ktkPublicKey == null) {
                        this.listenerAccess.notifyUI(() -> {
                           ListenerAccess access = this.listenerAccess;
                           access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KTK, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_ktk_found)));
                        });
                        return null;
                     } else {
                        this.log.d("readAndValidateKeyCreationResponse (for " + listenerClass + "): Using KTK " + ktkKeyId + " for SZ " + wrapper.getKey().getSZId());

                        boolean signatureValid;
                        try {
                           // Checks the KTK signature and the required content: the DH key id, the
                           // fixed CLIENT and DH arguments, and that the payload's client and
                           // server DH public keys equal this wrapper's current public key and the
                           // server key received in data.
                           signatureValid = this.cryptoOp.verifyKTKSignedJWSAndCheckForRequiredContentValues(decrypted.getPayload().toString(), ktkPublicKey.getModulusBase64Encoded(), ktkPublicKey.getExponentBase64Encoded(), ktkPublicKey.getKeyId(), dhKeyId, "CLIENT", "DH", new Pair("clientDhPublicKey", this.encodingOp.encodeDecimalToBase64(wrapper.getDhKeyPair().getPublicKey())), new Pair("serverDhPublicKey", data.getServerDhPublicKey()));
                        } catch (CryptoRuntimeException e) {
                           this.listenerAccess.notifyUI(() -> {
                              ListenerAccess access = this.listenerAccess;
                              access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, this.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response) + " " + e.getMessage()));
                           });
                           return null;
                        }

                        // dhKeyId fills the result's keyUuid field.
                        return new KeyManager.KeyCreationResponseValidationResult(signatureValid, wrapper, derivedKey, dhKeyId);
                     }
                  } else {
                     this.listenerAccess.notifyUI(() -> {
                        ListenerAccess access = this.listenerAccess;
                        access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KTK, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_ktk_found)));
                     });
                     return null;
                  }
               }
            } else {
               this.listenerAccess.notifyUI(() -> {
                  ListenerAccess access = this.listenerAccess;
                  access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, this.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_3)));
               });
               return null;
            }
         }
      } else {
         // Missing data or payloads are reported as a failure to decrypt the server response.
         this.listenerAccess.notifyUI(() -> {
            ListenerAccess access = this.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, listenerClass), this.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, this.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)));
         });
         return null;
      }
   }

   /**
    * Finishes key creation in an order each step depends on: validate the response and signature,
    * check the composite modulus, complete and store the key, decrypt the payload for the one-time
    * password, store the key state, then drop the DH pair. Every failure notifies the
    * InitializeKeyAndKeyStatesListener under tag and returns; storage writes of earlier steps
    * remain in place.
    */
   public static void handleInitializeKeyAndKeyStatesResponse(KeyManager manager, final String keyId, final String tag, final String keyReference, final KeyInitializationData data, final String keyStateData, final String keyStateExtra) {
      // An empty keyId is reported as a decryption failure before any response parsing.
      if (TextUtils.isEmpty(keyId)) {
         manager.listenerAccess.notifyUI(() -> {
            ListenerAccess access = manager.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, manager.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)));
         });
      } else {
         KeyManager.KeyCreationResponseValidationResult result = manager.readAndValidateKeyCreationResponse(tag, keyReference, data, InitializeKeyAndKeyStatesListener.class);
         // A null result means readAndValidateKeyCreationResponse has already notified the
         // listener.
         if (result != null) {
            // Unlike handleValidateKeyCreationResponse, an invalid signature here stops
            // initialization with an error.
            if (!result.signatureValid) {
               manager.listenerAccess.notifyUI(() -> {
                  ListenerAccess access = manager.listenerAccess;
                  access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(1018L, manager.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_verify_the_server_response_signature)));
               });
            } else {
               try {
                  // The server's composite modulus must agree with the N1 kept in the key; a false
                  // result and a thrown validation exception give different errors, the exception
                  // keeping its own error code.
                  if (!manager.cryptoOp.verifyKeyCompositeModulusAgainstClientModulus(data.getCompositeModulus(), result.wrapper.getKey().getN1())) {
                     TseError error = manager.errorFactory.from(1056L, manager.resourceAccess.getApplicationContext().getString(R.string.err_composite_modulus_is_invalid_for_key_type_x, data.getKeyType()));
                     manager.listenerAccess.notifyUI(() -> {
                        ListenerAccess access = manager.listenerAccess;
                        access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), error);
                     });
                     return;
                  }
               } catch (CompositeModulusValidationFailedException e) {
                  TseError error = manager.errorFactory.from(e.getErrorCode(), manager.resourceAccess.getApplicationContext().getString(R.string.err_composite_modulus_validation_process_failed_for_key_type_x, data.getKeyType()), e);
                  manager.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = manager.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), error);
                  });
                  return;
               }

               // The key is completed in memory first so that initializeKey stores it with the key
               // UUID, the Base64 DH-derived key and the full server data.
               result.wrapper.getKey().setKeyUUID(result.keyUuid);
               result.wrapper.getKey().setDHDerivedKey(manager.encodingOp.encodeBytesToBase64(result.dhDerivedKey));
               result.wrapper.getKey().setServerData(data);

               try {
                  manager.initializeKey(keyId, result.wrapper.getKey());
               } catch (StorageException e) {
                  manager.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = manager.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(e));
                  });
                  return;
               }

               String oneTimePassword;
               try {
                  // Runs only after the key is stored; the payload decryption receives the key
                  // storage and keyId, and the one-time password it yields is stored with the key
                  // state.
                  oneTimePassword = manager.resourceAccess.getSzPayloadDecryptionManager().decryptAndDeserializeSzCloneDetectionResponsePayload(manager.keyStorageAccess, keyId, data.getResponseData(), data.getResponseDataEncoding()).getOneTimePassword();
               } catch (CryptoRuntimeException e) {
                  manager.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = manager.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(e));
                  });
                  return;
               }

               try {
                  // The key-state id is derived from keyId by the resource access.
                  manager.initializeKeyState(manager.resourceAccess.getKeyStateIdByKeyId(keyId), keyId, keyStateData, keyStateExtra, oneTimePassword);
               } catch (StorageException e) {
                  manager.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = manager.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(e));
                  });
                  return;
               }

               // Once the cleared pair is persisted, a repeated response for this reference fails
               // with no-such-key in readAndValidateKeyCreationResponse.
               result.wrapper.setDHKeyPair(null);
               try {
                  manager.updateEncryptedKey(result.wrapper);
               } catch (StorageException e) {
                  manager.listenerAccess.notifyUI(() -> {
                     ListenerAccess access = manager.listenerAccess;
                     access.notifyError(tag, access.getListener(tag, true, InitializeKeyAndKeyStatesListener.class), manager.errorFactory.from(e));
                  });
                  return;
               }

               manager.listenerAccess.notifyUI(() -> {
                  InitializeKeyAndKeyStatesListener listener = manager.listenerAccess.getListener(tag, true, InitializeKeyAndKeyStatesListener.class);
                  if (listener != null) {
                     // keyStateData and keyStateExtra are echoed back as given, with the key UUID
                     // taken from the DH message's key id.
                     listener.onInitializeKeyAndKeyStatesSuccess(tag, new InitializeKeyAndKeyStatesResp(tag, keyStateData, keyId, result.keyUuid, keyStateExtra));
                  }

               });
            }

         }
      }
   }

   /**
    * Checks a key-creation response without storing anything and reports only whether the
    * signature holds; a false signature still goes to the success callback. A null result means
    * the error was already reported.
    */
   public static void handleValidateKeyCreationResponse(KeyManager manager, String tag, String keyReference, KeyInitializationData data) {
      KeyManager.KeyCreationResponseValidationResult result = manager.readAndValidateKeyCreationResponse(tag, keyReference, data, ValidateKeyCreationResponseListener.class);
      if (result != null) {
         ValidateKeyCreationResp resp = new ValidateKeyCreationResp(tag, result.signatureValid);
         manager.listenerAccess.notifyUI(() -> {
            ValidateKeyCreationResponseListener listener = manager.listenerAccess.getListener(tag, true, ValidateKeyCreationResponseListener.class);
            if (listener != null) {
               listener.onValidateKeyCreationResponseSuccess(tag, resp);
            }

         });
      }
   }

   /**
    * Gives each generation result a fresh reference and stores its key material in generatedKeys
    * under it. A reference is a 512-bit random number in hex, at most 128 characters, redrawn
    * while already used in this batch. The returned list follows the results' order: three results
    * give three distinct references. The caller's list is emptied afterwards.
    */
   static ArrayList addGeneratedKeysToMemory(KeyManager manager, ArrayList generationResults) {
      ArrayList references = new ArrayList();
      if (generationResults != null && generationResults.size() != 0) {
         // One SecureRandom is fetched and reused for every draw in the batch.
         SecureRandom random = manager.randomGenerationOp.getRandom();
         for (KeyGenerationResult result : (ArrayList<KeyGenerationResult>) generationResults) {
            // draw random references until one is not yet used in this batch
            String reference;
            for (reference = new BigInteger(512, random).toString(16); references.contains(reference); reference = new BigInteger(512, random).toString(16)) {
            }

            references.add(reference);
            KeyMaterial material = new KeyMaterial(result.getD1Prime(), result.getD1PrimePrime(), result.getN1(), result.getKeySizeBytes());
            if (!TextUtils.isEmpty(reference)) {
               synchronized(manager.generatedKeys) {
                  manager.generatedKeys.put(reference, material);
               }
            } else {
               manager.log.w("addGeneratedKeyToMemory: Empty reference or key value is not allowed!");
            }
         }

         generationResults.clear();
      }

      return references;
   }

   /**
    * Adds or replaces the wrapper, then arms its auto-remove alarm, both under encryptedKeysLock;
    * the nested updateEncryptedKey takes the same lock again, which Java's reentrant monitors
    * allow. If storing fails the StorageException propagates and no alarm is set.
    */
   static void addEncryptedKey(KeyManager manager, EncryptKeyWrapper wrapper) throws StorageException {
      synchronized(manager.encryptedKeysLock) {
         if (wrapper == null || TextUtils.isEmpty(wrapper.getId())) {
            throw new IllegalArgumentException("Key references or the key data can't be empty!");
         }

         manager.log.d("addEncryptedKey - id: " + wrapper.getId());
         manager.updateEncryptedKey(wrapper);
         manager.resourceAccess.getTSEAlarmAccess().setEncryptedKeyRemoveAlarm(wrapper.getId());
      }
   }

   /**
    * Encrypts in-memory key material. The d1Prime part is encrypted with the PIN into a client
    * share, and the d1PrimePrime part is encrypted to the SZ's preferred KTK public key as a JWE.
    * Both go into a new wrapper that a background StoreEncryptedKeyTask persists. The material is
    * not removed from generatedKeys here.
    */
   static void encryptKeyInternal(KeyManager manager, String tag, String keyReference, String pin, String szId) {
      manager.log.d("encryptKeyInternal - " + tag);
      // The reference must come from addGeneratedKeysToMemory and not have been removed yet.
      KeyMaterial material = manager.getGeneratedKeyFromMemory(keyReference);
      if (material == null) {
         manager.listenerAccess.notifyUI(() -> {
            ListenerAccess access = manager.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, EncryptKeyListener.class), manager.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, manager.resourceAccess.getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
         });
         return;
      }

      // The SZ id of this KTK is stored in the Key and later selects the KTK during response
      // validation.
      KTKPublicKey ktkPublicKey = manager.resourceAccess.getPreferredSZKTKPublicKey(szId);
      if (ktkPublicKey == null) {
         manager.listenerAccess.notifyUI(() -> {
            ListenerAccess access = manager.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, EncryptKeyListener.class), manager.errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KTK, manager.resourceAccess.getApplicationContext().getString(R.string.err_no_such_ktk_found)));
         });
         return;
      }

      manager.log.d("encryptKeyInternal: Using KTK " + ktkPublicKey.getKeyId() + " for SZ " + szId);
      final EncryptKeyWrapper wrapper = new EncryptKeyWrapper(manager.wallClock, keyReference);
      // A null PIN is recorded as length -1; the Key receives only the length, not the PIN.
      int pinLength = pin != null ? pin.length() : -1;

      try {
         // d1Prime is held as a Base64-encoded decimal, so it is decoded to a BigInteger before
         // encryption.
         BigInteger d1Prime = manager.encodingOp.decodeDecimalFromBase64(material.getD1Prime());
         ClientShare share = manager.cryptoOp.encryptKey(d1Prime, pin, material.getKeySizeBytes());
         // The Key holds the client share, N1, PIN length and the KTK's SZ id; the KTK-encrypted
         // d1PrimePrime is stored beside it with encoding JWE.
         wrapper.setKeyData(new Key(share, material.getN1(), pinLength, ktkPublicKey.getSzId()), Util.encryptToKTKEncryptedJWEI2OSP(ktkPublicKey, manager.cryptoOp, manager.encodingOp, material.getD1PrimePrime(), "CLIENT2NDPART", material.getKeySizeBytes()), "JWE");
      } catch (CryptoRuntimeException e) {
         manager.listenerAccess.notifyUI(() -> {
            ListenerAccess access = manager.listenerAccess;
            access.notifyError(tag, access.getListener(tag, true, EncryptKeyListener.class), manager.errorFactory.from(TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE, manager.resourceAccess.getApplicationContext().getString(R.string.err_failed_to_encrypt_the_server_part_of_the_private_key), e));
         });
         return;
      }

      // A main-looper Handler lets the storing thread post its listener callbacks to the main
      // thread.
      final Looper mainLooper = Looper.getMainLooper();
      final Handler handler = new Handler(mainLooper);
      StoreEncryptedKeyTask task = new StoreEncryptedKeyTask(manager, wrapper, keyReference, ktkPublicKey, handler, tag);
      (new Thread(task)).start();
   }

   /**
    * Persists the PRNG test result array under its dedicated storage id; a StorageException
    * propagates to the caller.
    */
   static void storeLastPrngTestResults(KeyManager manager, TestResult[] results) throws StorageException {
      manager.storageOp.storeData(manager.resourceAccess.getLastPRNGTestResultStorageId(), results);
   }

   /**
    * Copies references up front so later changes to the caller's list do not affect which keys the
    * task removes; a null list gives a task that does nothing. Each removal goes through
    * removeGeneratedKeyFromMemory, which skips empty references.
    */
   static Runnable createRemoveGeneratedKeysTask(KeyManager manager, ArrayList references) {
      ArrayList referencesCopy = new ArrayList();
      if (references != null) {
         referencesCopy.addAll(references);
      }

      return () -> {
         for (int index = 0; index < referencesCopy.size(); index++) {
            manager.removeGeneratedKeyFromMemory((String)referencesCopy.get(index));
         }
      };
   }

   /**
    * Passes a completed validation to its callers: whether the KTK signature held, the wrapper
    * with the DH pair and key, the raw shared key, and the DH message key id used as key UUID.
    */
   static class KeyCreationResponseValidationResult {
      final boolean signatureValid;
      final EncryptKeyWrapper wrapper;
      final byte[] dhDerivedKey;
      final String keyUuid;

      private KeyCreationResponseValidationResult(boolean signatureValid, EncryptKeyWrapper wrapper, byte[] dhDerivedKey, String keyUuid) {
         this.signatureValid = signatureValid;
         this.wrapper = wrapper;
         this.dhDerivedKey = dhDerivedKey;
         this.keyUuid = keyUuid;
      }
   }

   /** Stores a key encrypted with its PIN (with its remove alarm) and tells the encrypt-key listener. */
   static class StoreEncryptedKeyTask implements Runnable {
      private final KeyManager manager;
      private final EncryptKeyWrapper wrapper;
      private final String keyReference;
      private final KTKPublicKey ktkPublicKey;
      private final Handler handler;
      private final String tag;

      StoreEncryptedKeyTask(KeyManager manager, EncryptKeyWrapper wrapper, String keyReference, KTKPublicKey ktkPublicKey,
            Handler handler, String tag) {
         this.manager = manager;
         this.wrapper = wrapper;
         this.keyReference = keyReference;
         this.ktkPublicKey = ktkPublicKey;
         this.handler = handler;
         this.tag = tag;
      }

      @Override
      public void run() {
         // Runs on the worker thread; a storage failure is logged, reported through the
         // main-thread handler, and nothing else is posted.
         try {
            KeyManager.addEncryptedKey(manager, wrapper);
         } catch (StorageException e) {
            manager.log.e("encryptKey", e);
            handler.post(() -> {
               ListenerAccess access = manager.listenerAccess;
               access.notifyError(tag, access.getListener(tag, true, EncryptKeyListener.class), manager.errorFactory.from(e));
            });
            return;
         }
         manager.log.d("encryptKey - stored the key " + keyReference + " for KTK " + ktkPublicKey.getKeyId());
         // On success the listener receives the key reference, which the later DH and key-creation
         // steps use to find this wrapper.
         handler.post(() -> {
            EncryptKeyListener listener = manager.listenerAccess.getListener(tag, true, EncryptKeyListener.class);
            if (listener != null) {
               listener.onEncryptKeySuccess(tag, new EncryptKeyResp(tag, keyReference));
            }
         });
      }
   }
}
