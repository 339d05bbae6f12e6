/*
 * Persists signing keys, one key state and its metadata per key, and single-use freshness tokens
 * through a StorageOp key-value store, and moves each key state between idle and active. Every
 * instance method takes one shared lock, so each read-check-write sequence below runs without
 * interleaving with another call on this instance. A state starts idle through initializeKeyState.
 * It becomes an active sign, clone-detection or client-second-part state through
 * startKeyStateOperation, which encrypts a request payload with the key's Diffie-Hellman derived
 * bytes. It returns to idle through finishKeyStateOperation or rollbackKeyStateOperation. Storage
 * ids for states, metadata and tokens are derived through ResourceAccess from the key id or the
 * key state id.
 */
package ee.talrolor.smartid.tse;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.OneTimePasswordSZPayload;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.RefreshCloneDetectionSZPayload;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.SubmitClientSecondPartSZPayload;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.SubmitSignatureSZPayload;
import ee.talrolor.smartid.tse.inter.KeyStorageAccess;
import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Log;

final class KeyStorage implements KeyStorageAccess {

  /**
   * Single shared instance, created lazily; it is volatile so that the double-checked creation in
   * getInstance makes the fully built object visible to other threads.
   */
  private static volatile KeyStorage instance;

  private final CryptoOp cryptoOp;

  private final EncodingOp encodingOp;

  private final LogAccess logger;

  /**
   * Monitor for all storage access in this class. Java monitors are reentrant, so locked methods
   * that call other locked methods here do not block themselves, for example initializeKeyState
   * calling getKeyStateById and storeIdleState.
   */
  private final Object lock;

  private final ResourceAccess resourceAccess;

  private final StorageOp storageOp;

  private final WallClock wallClock;

  private KeyStorage(CryptoOp cryptoOp, StorageOp localStorageOp, EncodingOp encodingOp, WallClock wallClock, ResourceAccess resourceAccess) {
    super();
    this.lock = new Object();
    this.logger = Log.getInstance(KeyStorage.class);
    this.cryptoOp = cryptoOp;
    this.storageOp = localStorageOp;
    this.encodingOp = encodingOp;
    this.wallClock = wallClock;
    this.resourceAccess = resourceAccess;
  }

  /**
   * Returns the shared instance and creates it on the first call; arguments passed on later calls
   * are ignored, so whichever call created the instance fixes the collaborators.
   */
  static KeyStorage getInstance(CryptoOp cryptoOp, StorageOp localStorageOp, EncodingOp encodingOp, WallClock wallClock, ResourceAccess resourceAccess) {
    if (KeyStorage.instance == null) {
      synchronized (KeyStorage.class) {
        if (KeyStorage.instance == null) {
          KeyStorage.instance = new KeyStorage(cryptoOp, localStorageOp, encodingOp, wallClock, resourceAccess);
        }
      }
    }

    return KeyStorage.instance;
  }

  /**
   * Two-step lookup: ResourceAccess maps the key id to the key state id, then the state is read
   * under that id; the methods below treat a null result as no stored state.
   */
  @Override
  public final KeyState getKeyStateByKeyId(String keyId) {
    synchronized (this.lock) {
      return this.getKeyStateById(this.resourceAccess.getKeyStateIdByKeyId(keyId));
    }
  }

  @Override
  public final KeyState getKeyStateById(String keyStateId) {
    synchronized (this.lock) {
      // The anonymous TypeToken subclass keeps the generic type at runtime, so the storage layer
      // is given KeyState as the type to read the value as.
      return (KeyState)this.storageOp.retrieveData(keyStateId, new TypeToken<KeyState>() {
      }.getType());
    }
  }

  /**
   * Same two-step pattern as getKeyStateByKeyId, but it maps a key state id to its metadata id;
   * the argument is a state id, not a key id.
   */
  @Override
  public final KeyStateMeta getKeyStateMetaByKeyStateId(String keyStateId) {
    synchronized (this.lock) {
      return this.getKeyStateMetaById(this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId));
    }
  }

  @Override
  public final KeyStateMeta getKeyStateMetaById(String keyStateMetaId) {
    synchronized (this.lock) {
      return (KeyStateMeta)this.storageOp.retrieveData(keyStateMetaId, new TypeToken<KeyStateMeta>() {
      }.getType());
    }
  }

  /**
   * Overwrites metadata that already exists. A null argument, or a meta whose id has nothing
   * stored yet, is rejected, so this method never creates metadata; in this class that happens
   * only in storeIdleState and startKeyStateOperation.
   */
  @Override
  public final void updateKeyStateMeta(KeyStateMeta meta) throws StorageException {
    synchronized (this.lock) {
      if (meta == null) {
        throw new StorageException(1, "KeyStateMeta can\'t be null!");
      }

      if (this.getKeyStateMetaById(meta.getId()) == null) {
        throw new StorageException(1, "The existing KeyStateMeta can\'t be null!");
      }

      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("updateKeyStateMeta - id: ");
      message.append(meta.getId());
      log.d(message.toString());
      this.storageOp.storeData(meta.getId(), meta);
    }
  }

  /**
   * Writes an idle KeyState carrying the given one-time password and a new idle KeyStateMeta built
   * from the wall clock, replacing whatever state and metadata were stored; initialization, finish
   * and rollback all end here.
   */
  private void storeIdleState(String keyStateId, String keyId, String accountUUID, String keyType, String oneTimePassword) throws StorageException {
    synchronized (this.lock) {
      // Checked again here because finishKeyStateOperation passes a password it has just decrypted
      // and has not checked itself.
      if (TextUtils.isEmpty(oneTimePassword)) {
        throw new StorageException(1, "The oneTimePassword can\'t be null!");
      }

      this.storageOp.storeData(keyStateId, KeyState.forIdle(keyStateId, keyId, accountUUID, keyType, oneTimePassword));
      this.storageOp.storeData(this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId), KeyStateMeta.forIdle(this.wallClock, this.resourceAccess, keyStateId));
    }
  }

  /**
   * Creates the first idle state for a key. It refuses when a state or metadata already exists
   * under the derived ids, or when the key has not been stored via initializeKey or lacks
   * Diffie-Hellman derived bytes, so no state exists without its encryption material.
   */
  @Override
  public final void initializeKeyState(String keyStateId, String keyId, String accountUUID, String keyType, String oneTimePassword) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("initializeKeyState - accountUUID: ");
      message.append(accountUUID);
      message.append(", keyType: ");
      message.append(keyType);
      log.d(message.toString());
      if (TextUtils.isEmpty(oneTimePassword)) {
        throw new StorageException(1, "The oneTimePassword can\'t be null!");
      }

      // Existing state and metadata are checked separately, so a leftover of either kind alone
      // blocks initialization.
      KeyState existingState = this.getKeyStateById(keyStateId);
      if (existingState != null) {
        throw new StorageException(1, "There can\'t be any excising states when calling initializeKeyState!");
      }

      KeyStateMeta existingMeta = this.getKeyStateMetaByKeyStateId(keyStateId);
      if (existingMeta != null) {
        throw new StorageException(1, "There can\'t be any excising meta states when calling initializeKeyState!");
      }

      Key key = this.getKey(keyId);
      if (key == null || key.getDHDerivedKeyBytes(this.encodingOp) == null) {
        throw new StorageException(1, "The Diffie-Hellman derived key material can\'t be null when calling initializeKeyState!");
      }

      this.storeIdleState(keyStateId, keyId, accountUUID, keyType, oneTimePassword);
    }
  }

  /**
   * Moves an idle state to an active one and returns the new state and metadata, both already
   * stored. operationType picks the KeyState factory below: 1 builds a sign state, 3 a
   * clone-detection state and 4 a submit-client-second-part state; 0 is refused as idle.
   */
  @Override
  public final Pair<KeyState, KeyStateMeta> startKeyStateOperation(String keyStateId, String keyId, int operationType, String accountUUID, String transactionUUID, String keyType, String base64s, String digest, String digestAlgorithm, String base64n, String base64cs, String base64cn) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("startKeyStateOperation - keyOperationType: ");
      message.append(operationType);
      message.append(", accountUUID: ");
      message.append(accountUUID);
      message.append(", keyType: ");
      message.append(keyType);
      log.d(message.toString());
      // Argument checks run before any storage read. Every active type needs a nonce; type 1 also
      // needs a transaction id, signature share, digest and digest algorithm, and type 4 needs the
      // client share second part and modulus, while type 3 needs only the nonce. Example: type 4
      // with an empty base64cn stops at the clientModulus check.
      if (operationType == 0) {
        throw new StorageException(1, "Idle states can\'t be stored via this method!");
      } else if (TextUtils.isEmpty(base64n)) {
        throw new StorageException(1, "The nonce can\'t be empty. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 1 && TextUtils.isEmpty(transactionUUID)) {
        throw new StorageException(1, "The transactionUUID can\'t be empty if you are doing a sign operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 1 && TextUtils.isEmpty(base64s)) {
        throw new StorageException(1, "The signatureShare can\'t be empty if you are doing a sign operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 1 && TextUtils.isEmpty(digest)) {
        throw new StorageException(1, "The digest can\'t be empty if you are doing a sign operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 1 && TextUtils.isEmpty(digestAlgorithm)) {
        throw new StorageException(1, "The digestAlgorithm can\'t be empty if you are doing a sign operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 4 && TextUtils.isEmpty(base64cs)) {
        throw new StorageException(1, "The clientShareSecondPart can\'t be empty if you are doing a submit client second part operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else if (operationType == 4 && TextUtils.isEmpty(base64cn)) {
        throw new StorageException(1, "The clientModulus can\'t be empty if you are doing a submit client second part operation. Are you trying to store an idle state with startKeyStateOperation?");
      } else {
        String meteKeyStateId = this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId);
        // The stored state must be idle with every operation field empty, so a second start before
        // finish or rollback is refused instead of overwriting the operation in progress.
        KeyState oldKeyState = this.getKeyStateById(keyStateId);
        if (oldKeyState == null) {
          throw new StorageException(1, "The existing KeyState can\'t be null!");
        } else if (oldKeyState.isInActiveState()) {
          throw new StorageException(1, "The old KeyState needs to be idle!");
        } else if (!TextUtils.isEmpty(oldKeyState.getSignatureShare())) {
          throw new StorageException(1, "The signatureShare of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getNonce())) {
          throw new StorageException(1, "The nonce of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getClientShareSecondPart())) {
          throw new StorageException(1, "The ClientShareSecondPart of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getDigest())) {
          throw new StorageException(1, "The digest of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getDigestAlgorithm())) {
          throw new StorageException(1, "The digestAlgorithm of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getClientModulus())) {
          throw new StorageException(1, "The clientModulus of the old state needs to be empty!");
        } else if (!TextUtils.isEmpty(oldKeyState.getTransactionUUID())) {
          throw new StorageException(1, "The transactionUUID of the old state needs to be empty!");
        } else if (this.getKeyStateMetaByKeyStateId(keyStateId) == null) {
          throw new StorageException(1, "The existing KeyStateMeta can\'t be null!");
        } else {
          // The key needs both derived bytes and a non-empty derived key id, because
          // serializeAndEncrypt receives both for every payload below.
          Key key = this.getKey(keyId);
          if (key != null && key.getDHDerivedKeyBytes(this.encodingOp) != null && !TextUtils.isEmpty(key.getDhDerivedKeyId())) {
            KeyState newKeyState;
            KeyStateMeta newMeta;
            // Each branch puts the old state's one-time password into the encrypted payload and
            // also keeps it in the new state, where rollbackKeyStateOperation later reads it back;
            // all three record the payload encoding as JWE.
            if (operationType == 1) {
              newKeyState = KeyState.forSign(keyStateId, keyId, keyType, accountUUID, transactionUUID, digest, digestAlgorithm, (new SubmitSignatureSZPayload(base64s, "JWE", digestAlgorithm, digest, oldKeyState.getOneTimePassword(), base64n)).serializeAndEncrypt(this.cryptoOp, key.getDHDerivedKeyBytes(this.encodingOp), key.getDhDerivedKeyId()), "JWE", oldKeyState.getOneTimePassword());
              newMeta = KeyStateMeta.forActive(this.wallClock, this.resourceAccess, keyStateId);
            } else if (operationType == 3) {
              newKeyState = KeyState.forCloneDetection(keyStateId, keyId, accountUUID, keyType, (new RefreshCloneDetectionSZPayload(oldKeyState.getOneTimePassword(), base64n)).serializeAndEncrypt(this.cryptoOp, key.getDHDerivedKeyBytes(this.encodingOp), key.getDhDerivedKeyId()), "JWE", oldKeyState.getOneTimePassword());
              newMeta = KeyStateMeta.forActive(this.wallClock, this.resourceAccess, keyStateId);
            } else {
              // A type that passed the checks but is not 1, 3 or 4, such as 2, ends here with an
              // unchecked CryptoRuntimeException rather than a StorageException, and nothing is
              // stored.
              if (operationType != 4) {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("Unsupported operation type \"");
                errorMessage.append(operationType);
                errorMessage.append("\"!");
                throw new CryptoRuntimeException(1, errorMessage.toString());
              }

              newKeyState = KeyState.forSubmitClientSecondPart(keyStateId, keyId, accountUUID, keyType, (new SubmitClientSecondPartSZPayload(base64cs, "JWE", base64cn, oldKeyState.getOneTimePassword(), base64n)).serializeAndEncrypt(this.cryptoOp, key.getDHDerivedKeyBytes(this.encodingOp), key.getDhDerivedKeyId()), "JWE", oldKeyState.getOneTimePassword());
              newMeta = KeyStateMeta.forActive(this.wallClock, this.resourceAccess, keyStateId);
            }

            // The state is written before the metadata; the metadata id was computed before the
            // checks, from the same keyStateId.
            this.storageOp.storeData(keyStateId, newKeyState);
            this.storageOp.storeData(meteKeyStateId, newMeta);
            return new Pair<KeyState, KeyStateMeta>(newKeyState, newMeta);
          } else {
            throw new StorageException(1, "Unable to retrieve the Diffie-Hellman derived key material!");
          }
        }
      }
    }
  }

  /**
   * Returns an active state to idle after the server answered. The server's
   * refreshCloneDetectionPayload is decrypted with the nonce to obtain the next one-time password,
   * which goes into the new idle state.
   */
  @Override
  public final void finishKeyStateOperation(String keyStateId, String keyId, String accountUUID, String keyType, String refreshCloneDetectionPayload, String nonce) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("finishKeyStateOperation - accountUUID: ");
      message.append(accountUUID);
      message.append(", keyType: ");
      message.append(keyType);
      log.d(message.toString());
      KeyState oldKeyState = this.getKeyStateById(keyStateId);
      if (oldKeyState == null) {
        throw new StorageException(1, "The existing KeyState can\'t be null!");
      } else if (!oldKeyState.isInActiveState()) {
        throw new StorageException(1, "The existing KeyState must be active!");
      } else if (TextUtils.isEmpty(oldKeyState.getPayload())) {
        throw new StorageException(1, "The payload of the existing KeyState can\'t be null!");
      } else if (TextUtils.isEmpty(oldKeyState.getPayloadEncoding())) {
        throw new StorageException(1, "The payload encoding of the existing KeyState can\'t be empty!");
      } else if (TextUtils.isEmpty(refreshCloneDetectionPayload)) {
        throw new StorageException(1, "The refreshCloneDetectionPayload of the new KeyState can\'t be null!");
      } else if (this.getKeyStateMetaByKeyStateId(keyStateId) == null) {
        throw new StorageException(1, "The existing KeyStateMeta can\'t be null!");
      } else {
        String oneTimePassword;
        try {
          // This instance is passed into the decryption call, which runs while the lock is held. A
          // CryptoRuntimeException from it is rethrown as a StorageException with the same
          // message, so callers see one checked type.
          oneTimePassword = OneTimePasswordSZPayload.decryptAndDeserializeOTP(this.resourceAccess.getApplicationContext(), keyId, refreshCloneDetectionPayload, nonce, this.cryptoOp, this, this.encodingOp);
        } catch (CryptoRuntimeException error) {
          throw new StorageException(1, error.getMessage());
        }

        this.storeIdleState(keyStateId, keyId, accountUUID, keyType, oneTimePassword);
      }
    }
  }

  /**
   * Returns an active state to idle without any server data by reusing the one-time password that
   * startKeyStateOperation kept in the active state. Only state types whose isRollbackAllowed is
   * true qualify; for any other type the error names the type.
   */
  @Override
  public final void rollbackKeyStateOperation(String keyStateId, String keyId, String accountUUID, String keyType) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("rollbackKeyStateOperation - accountUUID: ");
      message.append(accountUUID);
      message.append(", keyType: ");
      message.append(keyType);
      log.d(message.toString());
      KeyState keyState = this.getKeyStateById(keyStateId);
      if (keyState == null) {
        throw new StorageException(1, "The existing KeyState can\'t be null!");
      } else if (!keyState.isInActiveState()) {
        throw new StorageException(1, "The existing KeyState must be active!");
      } else if (!keyState.isRollbackAllowed()) {
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("The existing KeyState (");
        errorMessage.append(keyState.getHumanReadableNameForType());
        errorMessage.append(") does not support rollback!");
        throw new StorageException(1, errorMessage.toString());
      } else if (TextUtils.isEmpty(keyState.getOneTimePassword())) {
        throw new StorageException(1, "The oneTimePassword of the existing KeyState can\'t be null!");
      } else if (this.getKeyStateMetaByKeyStateId(keyStateId) == null) {
        throw new StorageException(1, "The existing KeyStateMeta can\'t be null!");
      } else {
        this.storeIdleState(keyStateId, keyId, accountUUID, keyType, keyState.getOneTimePassword());
      }
    }
  }

  /**
   * Stores the token under the id ResourceAccess derives from the key state id, replacing any
   * earlier token for that state.
   */
  @Override
  public final void updateFreshnessToken(String keyStateId, String updateFreshnessToken) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("updateFreshnessToken - keyStateId: ");
      message.append(keyStateId);
      log.d(message.toString());
      this.storageOp.storeData(this.resourceAccess.getFreshnessTokenId(keyStateId), updateFreshnessToken);
    }
  }

  /**
   * Reads the token and then removes it, so a stored token is returned at most once; a second call
   * for the same state reads after the removal.
   */
  @Override
  public final String consumeFreshnessToken(String keyStateId) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("consumeFreshnessToken - keyStateId: ");
      message.append(keyStateId);
      log.d(message.toString());
      String freshnessToken = (String)this.storageOp.retrieveData(this.resourceAccess.getFreshnessTokenId(keyStateId), new TypeToken<String>() {
      }.getType());
      this.storageOp.removeData(this.resourceAccess.getFreshnessTokenId(keyStateId));
      return freshnessToken;
    }
  }

  /**
   * Stores a key only under an unused id. An existing entry makes it throw instead of being
   * replaced, so a key's derived material cannot be swapped under a live key state.
   */
  @Override
  public final void initializeKey(String keyId, Key key) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("initializeKey - keyId: ");
      message.append(keyId);
      log.d(message.toString());
      Key existingKey = (Key)this.storageOp.retrieveData(keyId, new TypeToken<Key>() {
      }.getType());
      if (existingKey != null) {
        throw new StorageException(1, "There is already a Key created for this id!");
      }

      this.storageOp.storeData(keyId, key);
    }
  }

  @Override
  public final Key getKey(String keyId) {
    synchronized (this.lock) {
      return (Key)this.storageOp.retrieveData(keyId, new TypeToken<Key>() {
      }.getType());
    }
  }

  /**
   * Removes the key, its state, the state's metadata and its freshness token, deriving each id
   * from keyId; no existence checks are made before removal.
   */
  @Override
  public final void deleteKeyAndRelatedObjects(String keyId) throws StorageException {
    synchronized (this.lock) {
      LogAccess log = this.logger;
      StringBuilder message = new StringBuilder();
      message.append("deleteKeyAndRelatedObjects - keyId: ");
      message.append(keyId);
      log.d(message.toString());
      this.storageOp.removeData(keyId);
      this.storageOp.removeData(this.resourceAccess.getKeyStateIdByKeyId(keyId));
      StorageOp storage = this.storageOp;
      ResourceAccess resources = this.resourceAccess;
      storage.removeData(resources.getKeyStateMetaIdByKeyStateId(resources.getKeyStateIdByKeyId(keyId)));
      storage = this.storageOp;
      resources = this.resourceAccess;
      storage.removeData(resources.getFreshnessTokenId(resources.getKeyStateIdByKeyId(keyId)));
    }
  }
}
