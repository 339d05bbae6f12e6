/*
 * Persists keys, per-key state records, their metadata and single-use freshness tokens through a
 * storage backend. It enforces a lifecycle in which a key state is first stored idle, is replaced
 * by an active operation state, and is written back as idle by finishing or rolling back. Most
 * methods hold one shared lock, and Java monitors are reentrant, so the nested getters and
 * storeIdleKeyState can run inside an already locked call. Key records are stored under the key id
 * itself, while state, meta and freshness-token record ids are derived through ResourceAccess. It
 * also fills in a key's missing composite modulus from a certificate, and replaces the modulus on
 * rekey after verifying it.
 */
package ee.talrolor.tse.v11;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.ReKeyOpInternal;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.inter.dto.InvalidCompositeModulusOperation;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.log.LogAccess;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.dto.KeyStateOperationType;
import ee.talrolor.tse.v11.internal.dto.KeyStateRequest;
import ee.talrolor.tse.v11.internal.dto.LastCloneDetectionInfo;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.CreateStartKeyOperationStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.ReKeyStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.RefreshCloneDetectionStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SignStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SubmitClientSecondPartStateStorageParams;
import ee.talrolor.tse.v11.internal.inter.KeyStorageAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.inter.KeyStateFactory;
import ee.talrolor.tse.v11.internal.util.Util;

/**
 * Process-wide singleton; every storage read-modify-write below is serialized on the instance lock
 * rather than on the class.
 */
final class KeyStorage implements KeyStorageAccess {

    /**
     * Monitor shared by all storage operations of the singleton, so a check followed by a write
     * cannot interleave with another such sequence in this process.
     */
    private final Object lock = new Object();

    private final LogAccess log = Log.getInstance(KeyStorage.class);

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile KeyStorage instance = null;

    private final CryptoOpInternal cryptoOp;
    private final StorageOp storageOp;
    private final EncodingOpInternal encodingOp;
    private final WallClock clock;
    private final ReKeyOpInternal reKeyOp;

    private final ResourceAccess resourceAccess;

    private KeyStorage(final CryptoOpInternal cryptoOp, final StorageOp storageOp,
                       final EncodingOpInternal encodingOp, final WallClock clock,
                       final ReKeyOpInternal reKeyOp, final ResourceAccess resourceAccess) {
        this.cryptoOp = cryptoOp;
        this.storageOp = storageOp;
        this.encodingOp = encodingOp;
        this.clock = clock;
        this.reKeyOp = reKeyOp;

        this.resourceAccess = resourceAccess;
    }

    /**
     * Returns the instance of this class.
     * @param cryptoOp The CryptoOpInternal instance to use.
     * @param storageOp The StorageOp instance to use.
     * @param encodingOp The EncodingOpInternal instance to use.
     * @param clock The WallClock instance to use.
     * @param reKeyOp The ReKeyOpInternal instance to use.
     *
     * @param resourceAccess The ResourceAccess instance to use.
     * @return The instance of this class.
     */
    static KeyStorage getInstance(
            final CryptoOpInternal cryptoOp,
            final StorageOp storageOp, final EncodingOpInternal encodingOp,
            final WallClock clock, final ReKeyOpInternal reKeyOp,
            final ResourceAccess resourceAccess) {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists. The arguments of any later call are ignored, and the first-built instance is
        // returned.
        if (null == instance) {
            synchronized (KeyStorage.class) {
                if (null == instance) {
                    instance = new KeyStorage(
                            cryptoOp, storageOp, encodingOp, clock, reKeyOp, resourceAccess);
                }
            }
        }

        return instance;
    }

    @Override
    public final void finishKeyStateOperation(
            final String traceId, final String keyStateId, final String keyId, final String accountUUID,
            final String accountInfoId, final String refreshCloneDetectionPayload,
            final String payloadEncoding) throws StorageException {
        // Every check and the final write happen under one lock, so the state cannot change
        // between validation and storeIdleKeyState.
        synchronized (lock) {
            log.d("finishKeyStateOperation - traceId: " + traceId
                    + " accountUUID: " + accountUUID
                    + ", keyType: " + accountInfoId);

            // Finishing is only valid from an active state that still carries its request payload,
            // its payload encoding and a key UUID. Each missing piece fails with StorageException
            // code 1 before anything is written.
            final KeyState existingState = getKeyStateById(keyStateId);
            if (null == existingState) {
                throw new StorageException(
                        1,
                        "The existing KeyState can't be null!");
            }

            if (!existingState.isInActiveState()) {
                throw new StorageException(
                        1,
                        "The existing KeyState must be active!");
            }

            if (TextUtils.isEmpty(existingState.getPayload())) {
                throw new StorageException(
                        1,
                        "The payload of the existing KeyState can't be null!");
            }

            if (TextUtils.isEmpty(existingState.getPayloadEncoding())) {
                throw new StorageException(
                        1,
                        "The payload encoding of the existing KeyState can't be empty!");
            }

            if (TextUtils.isEmpty(refreshCloneDetectionPayload)) {
                throw new StorageException(
                        1,
                        "The refreshCloneDetectionPayload of the new KeyState can't be null!");
            }

            if (TextUtils.isEmpty(existingState.getKeyUUID())) {
                throw new StorageException(
                        1,
                        "The keyUUID of the new KeyState can't be null!");
            }

            // The meta is only required to exist here; storeIdleKeyState then replaces it with a
            // fresh idle meta.
            final KeyStateMeta existingMeta = getKeyStateMetaByKeyStateId(keyStateId);
            if (null == existingMeta) {
                throw new StorageException(
                        1,
                        "The existing KeyStateMeta can't be null!");
            }

            final String oneTimePassword;
            try {
                // The new one-time password is not taken from the stored state. It comes from
                // decrypting the refresh clone-detection response with the key's material, and
                // this storage is passed in so the decryption manager can read that material.
                oneTimePassword = this.resourceAccess.getSzPayloadDecryptionManager()
                        .decryptAndDeserializeSzCloneDetectionResponsePayload(
                                this,
                                keyId,
                                refreshCloneDetectionPayload, payloadEncoding)
                        .getOneTimePassword();
            } catch (CryptoRuntimeException e) {
                // A crypto failure while decrypting or deserializing is rethrown as a
                // StorageException with code 1, wrapping the cause, so callers only handle the
                // declared checked type.
                throw new StorageException(1,
                        "The one-time password can't be null or empty!", e);
            }

            // Writes the idle state with the new password and records the current wall-clock time
            // as the last clone detection. Rollback instead keeps the previous detection info.
            storeIdleKeyState(traceId, keyStateId, keyId, existingState.getKeyUUID(), accountUUID,
                    accountInfoId, oneTimePassword, new LastCloneDetectionInfo.Timestamp(clock.currentTimeMillis()));
        }
    }

    @Override
    public final void initializeKey(final String keyId, final Key key) throws StorageException {
        synchronized (lock) {
            log.d("initializeKey - keyId: " + keyId);

            // Refuses to overwrite. Null-checks in this class treat a null result from
            // retrieveData as "no record", so a second initializeKey for the same id fails with
            // code 1.
            final Key existingKey = storageOp.retrieveData(keyId,
                    new TypeToken<Key>() {
                    }.getType());
            if (null != existingKey) {
                throw new StorageException(
                        1,
                        "There is already a Key created for this id!");
            }

            // The Key record is stored under the key id itself, with no derived id, which is why
            // getKey and deleteKeyAndRelatedObjects read and remove it by that same id.
            this.storageOp.storeData(keyId, key);
        }
    }

    @Override
    public final Key getKey(final String keyId) {
        synchronized (lock) {
            return this.storageOp.retrieveData(keyId, new TypeToken<Key>() {
            }.getType());
        }
    }

    @Override
    public final KeyState getKeyStateById(final String keyStateId) {
        synchronized (lock) {
            return this.storageOp.retrieveData(keyStateId,
                    new TypeToken<KeyState>() {
                    }.getType());
        }
    }

    @Override
    public final KeyState getKeyStateByKeyId(final String keyId) {
        synchronized (lock) {
            // Resolves the state's storage id from the key id through ResourceAccess, then reads
            // that record. Nesting getKeyStateById re-enters the same lock.
            return getKeyStateById(this.resourceAccess.getKeyStateIdByKeyId(keyId));
        }
    }

    @Override
    public final KeyStateMeta getKeyStateMetaById(final String keyStateMetaId) {
        synchronized (lock) {
            return this.storageOp.retrieveData(keyStateMetaId,
                    new TypeToken<KeyStateMeta>() {
                    }.getType());
        }
    }

    @Override
    public final KeyStateMeta getKeyStateMetaByKeyStateId(final String keyStateId) {
        synchronized (lock) {
            // Two-step lookup: a key state id maps to a meta id, which is then read as a
            // KeyStateMeta record.
            return getKeyStateMetaById(this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId));
        }
    }

    @Override
    public final void initializeKeyState(
            final String keyStateId, final String keyId, final String accountUUID,
            final String accountInfoId, final String oneTimePassword) throws StorageException {
        synchronized (lock) {
            log.d("initializeKeyState - accountUUID: " + accountUUID
                    + ", keyType: " + accountInfoId);

            // Initial setup requires a password, and neither a state nor a meta may already exist.
            // Re-initializing an existing key state therefore fails instead of resetting it.
            if (TextUtils.isEmpty(oneTimePassword)) {
                throw new StorageException(
                        1,
                        "The oneTimePassword can't be null!");
            }

            final KeyState existingKeyState = getKeyStateById(keyStateId);
            if (null != existingKeyState) {
                throw new StorageException(
                        1,
                        "There can't be any excising states when calling initializeKeyState!");
            }

            final KeyStateMeta existingStateMeta = getKeyStateMetaByKeyStateId(keyStateId);
            if (null != existingStateMeta) {
                throw new StorageException(
                        1,
                        "There can't be any excising meta states when calling initializeKeyState!");
            }

            final Key key = getKey(keyId);
            // The key must already be initialized with Diffie-Hellman derived material, so
            // initializeKey has to run before this method for the same key id.
            if (null == key || null == key.getDHDerivedKeyBytes(encodingOp)) {
                throw new StorageException(
                        1,
                        "The Diffie-Hellman derived key material can't be null when calling"
                                + " initializeKeyState!");
            }

            // A new trace id is generated because this setup is not part of a caller's traced
            // operation. NoneMade marks that no clone detection has happened yet, unlike the
            // Timestamp written by finishKeyStateOperation.
            storeIdleKeyState(
                    Util.newTraceId(), keyStateId, keyId, key.getKeyUUID(), accountUUID,
                    accountInfoId, oneTimePassword, LastCloneDetectionInfo.NoneMade.INSTANCE);
        }
    }

    @Override
    public final Pair<KeyState, KeyStateMeta> startKeyStateOperation(
            final String traceId, final String keyStateId, final String keyId, final String accountUUID,
            final String accountInfoId, final KeyStateOperationType keyOperationType,
            final String payloadNonce, final SZRequestDataVersion szRequestDataVersion,
            final CreateStartKeyOperationStateStorageParams createStartKeyOperationStateStorageParams)
            throws StorageException {
        synchronized (lock) {
            log.d("startKeyStateOperation - traceId: " + traceId
                    + " keyOperationType: " + keyOperationType
                    + ", accountUUID: " + accountUUID
                    + ", keyType: " + accountInfoId);

            // A non-empty nonce is what separates an active operation state from an idle one, so
            // an empty nonce is rejected before any lookups.
            if (TextUtils.isEmpty(payloadNonce)) {
                throw new StorageException(
                        1,
                        "The nonce can't be empty. Are you trying to store an idle"
                                + " state with startKeyStateOperation?");
            }

            if (null == szRequestDataVersion) {
                throw new StorageException(
                        1,
                        "The requestDataVersion can't be empty");
            }

            // The meta id is resolved up front because the new meta is written under it at the
            // end.
            final String keyStateMetaId = this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId);

            final KeyState existingState = getKeyStateById(keyStateId);

            final KeyStateMeta existingMeta = getKeyStateMetaByKeyStateId(keyStateId);
            // Carries the previous clone-detection info into the new active meta, so starting an
            // operation does not reset when detection last happened.
            final LastCloneDetectionInfo lastCloneDetectionInfo = existingMeta != null ?
                    existingMeta.getLastCloneDetectionInfo() : LastCloneDetectionInfo.Unknown.INSTANCE;

            if (null == existingState) {
                throw new StorageException(
                        1,
                        "The existing KeyState can't be null!");
            }

            // Only an idle state may start an operation. Calling this twice without finishing or
            // rolling back in between fails on the second call.
            if (existingState.isInActiveState()) {
                throw new StorageException(
                        1,
                        "The existing KeyState needs to be idle!");
            }

            if (null == getKeyStateMetaByKeyStateId(keyStateId)) {
                throw new StorageException(
                        1,
                        "The existing KeyStateMeta can't be null!");
            }

            final Key key = getKey(keyId);
            if (null == key) {
                throw new StorageException(
                        1,
                        "Unable to retrieve the Diffie-Hellman derived key material!");
            }

            // The state factory needs both the derived key bytes and the key UUID; either missing
            // yields the same "unable to retrieve" error as a missing key.
            final byte[] dhDerivedKeyMaterial = key.getDHDerivedKeyBytes(encodingOp);
            final String keyUUID = key.getKeyUUID();
            if (null == dhDerivedKeyMaterial || TextUtils.isEmpty(key.getKeyUUID())) {
                throw new StorageException(
                        1,
                        "Unable to retrieve the Diffie-Hellman derived key material!");
            }

            // Bundles the key data the factory needs so each state-creation call below gets the
            // same inputs.
            KeyStateFactory.Key keyStateFactoryKey =
                    new KeyStateFactory.Key(keyId, accountInfoId, keyUUID, dhDerivedKeyMaterial, key.getKeySize(), key.getSZId());

            final KeyState newState;
            final KeyStateMeta newMeta;
            final KeyStateFactory keyStateFactory = resourceAccess.getKeyStateFactory();

            // The one-time password of the idle state is passed into the active state;
            // rollbackKeyStateOperation later reads it back from there.
            final String oneTimePassword = existingState.getOneTimePassword();
            // One branch per supported operation type, each building the matching active state.
            // The params object must be the subtype for that operation, or the cast throws
            // ClassCastException. Each branch builds the same kind of active meta.
            if (KeyStateOperationType.SIGN == keyOperationType) {
                newState = keyStateFactory
                        .createSubmitSignatureState(
                                traceId, keyStateId, keyStateFactoryKey, accountUUID, szRequestDataVersion, oneTimePassword,
                                payloadNonce,
                                (SignStateStorageParams) createStartKeyOperationStateStorageParams);
                newMeta = KeyStateMeta.forActive(clock, this.resourceAccess, keyStateId, lastCloneDetectionInfo);
            } else if (KeyStateOperationType.CLONE_DETECTION == keyOperationType) {
                newState = keyStateFactory
                        .createRefreshCloneDetectionState(
                                traceId, keyStateId, keyStateFactoryKey, accountUUID, szRequestDataVersion, oneTimePassword,
                                payloadNonce,
                                (RefreshCloneDetectionStateStorageParams) createStartKeyOperationStateStorageParams);
                newMeta = KeyStateMeta.forActive(clock, this.resourceAccess, keyStateId, lastCloneDetectionInfo);
            } else if (KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART == keyOperationType) {
                newState = keyStateFactory
                        .createSubmitClientSecondPartState(
                                traceId, keyStateId, keyStateFactoryKey, accountUUID, szRequestDataVersion, oneTimePassword,
                                payloadNonce,
                                (SubmitClientSecondPartStateStorageParams) createStartKeyOperationStateStorageParams);
                newMeta = KeyStateMeta.forActive(clock, this.resourceAccess, keyStateId, lastCloneDetectionInfo);
            } else if (KeyStateOperationType.RE_KEY == keyOperationType) {
                newState = keyStateFactory.createReKeyState(
                        traceId, keyStateId, keyStateFactoryKey, accountUUID, szRequestDataVersion, oneTimePassword,
                        payloadNonce,
                        (ReKeyStateStorageParams) createStartKeyOperationStateStorageParams);
                newMeta = KeyStateMeta.forActive(clock, this.resourceAccess, keyStateId, lastCloneDetectionInfo);
            } else {
                // Any other operation type, including null, ends here before anything is stored.
                throw new CryptoRuntimeException(
                        1,
                        "Unsupported operation type \"" + keyOperationType + "\"!");
            }

            // The state is written before its meta, and both writes happen inside the lock that
            // covered the validation above.
            storageOp.storeData(keyStateId, newState);
            storageOp.storeData(keyStateMetaId, newMeta);

            // Returns the stored objects so the caller can build the outgoing request without
            // reading them back from storage.
            return new Pair<>(newState, newMeta);
        }
    }

    @Override
    public final void rollbackKeyStateOperation(
            final String traceId, final String keyStateId, final String keyId, final String accountUUID,
            final String accountInfoId) throws StorageException {
        synchronized (lock) {
            log.d("rollbackKeyStateOperation - traceId: " + traceId
                    + " accountUUID: " + accountUUID
                    + ", keyType: " + accountInfoId);

            final KeyState existingState = getKeyStateById(keyStateId);
            if (null == existingState) {
                throw new StorageException(
                        1,
                        "The existing KeyState can't be null!");
            }

            // Rollback requires an active state whose type allows it, plus the password and key
            // UUID needed to rebuild the idle state.
            if (!existingState.isInActiveState()) {
                throw new StorageException(
                        1,
                        "The existing KeyState must be active!");
            }

            if (!existingState.isRollbackAllowed()) {
                throw new StorageException(
                        1,
                        "The existing KeyState (" + existingState.getHumanReadableNameForType()
                                + ") does not support rollback!");
            }

            if (TextUtils.isEmpty(existingState.getOneTimePassword())) {
                throw new StorageException(
                        1,
                        "The oneTimePassword of the existing KeyState can't be null!");
            }

            if (TextUtils.isEmpty(existingState.getKeyUUID())) {
                throw new StorageException(
                        1,
                        "The keyUUID of the existing KeyState can't be null!");
            }

            final KeyStateMeta existingMeta = getKeyStateMetaByKeyStateId(keyStateId);
            if (null == existingMeta) {
                throw new StorageException(
                        1,
                        "The existing KeyStateMeta can't be null!");
            }

            // Restores idle with the same one-time password and the unchanged last clone-detection
            // info, so a rolled-back operation leaves no trace in the meta.
            storeIdleKeyState(traceId, keyStateId, keyId, existingState.getKeyUUID(), accountUUID,
                    accountInfoId, existingState.getOneTimePassword(),
                    existingMeta.getLastCloneDetectionInfo());
        }
    }

    @Override
    public final void updateFreshnessToken(final String keyStateId, final String freshnessToken)
            throws StorageException {
        synchronized (lock) {
            log.d("updateFreshnessToken - keyStateId: " + keyStateId);

            // Overwrites any earlier token for this key state. Only the most recent token is kept
            // under its derived id.
            this.storageOp.storeData(
                    this.resourceAccess.getFreshnessTokenId(keyStateId), freshnessToken);
        }
    }

    @Override
    public final String consumeFreshnessToken(final String keyStateId) throws StorageException {
        final String result;

        synchronized (lock) {
            log.d("consumeFreshnessToken - keyStateId: " + keyStateId);

            // Read and removal happen under one lock, so two concurrent consumers cannot both get
            // the same token. After a consume, the next read finds the entry removed.
            result = this.storageOp.retrieveData(
                    this.resourceAccess.getFreshnessTokenId(keyStateId),
                    new TypeToken<String>() {
                    }
                            .getType());

            this.storageOp.removeData(this.resourceAccess.getFreshnessTokenId(keyStateId));
        }

        // Returned outside the synchronized block because the value is already captured in a
        // local.
        return result;
    }

    @Override
    public final void updateKeyStateMeta(final KeyStateMeta keyStateMeta) throws StorageException {
        synchronized (lock) {
            if (null == keyStateMeta) {
                throw new StorageException(
                        1,
                        "KeyStateMeta can't be null!");
            }

            // Updates only replace a meta that already exists, located by the id carried inside
            // the meta itself; this method cannot create a meta.
            if (null == getKeyStateMetaById(keyStateMeta.getId())) {
                throw new StorageException(
                        1,
                        "The existing KeyStateMeta can't be null!");
            }

            log.d("updateKeyStateMeta - id: " + keyStateMeta.getId());
            this.storageOp.storeData(keyStateMeta.getId(), keyStateMeta);
        }
    }

    private void storeIdleKeyState(
            final String traceId, final String keyStateId, final String keyId, final String keyUUID,
            final String accountUUID, final String accountInfoId, final String oneTimePassword,
            final LastCloneDetectionInfo lastCloneDetectionInfo) throws StorageException {
        synchronized (lock) {
            // Shared by initializeKeyState, finishKeyStateOperation and rollbackKeyStateOperation.
            // It synchronizes again, which is a reentrant no-op for those callers.
            if (TextUtils.isEmpty(oneTimePassword)) {
                throw new StorageException(
                        1,
                        "The oneTimePassword can't be null!");
            }

            // Idle states are stamped with the current request data version, so versions recorded
            // in earlier active states are not carried over.
            storageOp.storeData(keyStateId,
                    KeyState.forIdle(
                            traceId, keyStateId, keyId, keyUUID, accountUUID, accountInfoId,
                            oneTimePassword, KeyStateRequest.CURRENT_REQUEST_DATA_VERSION));
            // The meta is written after the state, under the meta id derived from the key state
            // id, and stores the clone-detection info the caller chose.
            storageOp.storeData(
                    this.resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId),
                    KeyStateMeta.forIdle(clock, this.resourceAccess, keyStateId, lastCloneDetectionInfo));
        }
    }

    @Override
    public final void deleteKeyAndRelatedObjects(final String keyId) throws StorageException {
        synchronized (lock) {
            log.d("deleteKeyAndRelatedObjects - keyId: " + keyId);

            // Collect exceptions that may occur when removing the different items from the Storage
            StorageException sE = null;
            // Each of the four removals is attempted even if an earlier one failed, so as much as
            // possible is deleted.
            try {
                this.storageOp.removeData(keyId);
            } catch (StorageException sE2) {
                sE = sE2;
            }

            try {
                // The state, meta and freshness-token ids are all derived from the key id through
                // ResourceAccess, matching how they were stored.
                this.storageOp.removeData(this.resourceAccess.getKeyStateIdByKeyId(keyId));
            } catch (StorageException sE2) {
                sE = sE2;
            }
            try {
                this.storageOp.removeData(
                        this.resourceAccess.getKeyStateMetaIdByKeyStateId(
                                this.resourceAccess.getKeyStateIdByKeyId(keyId)));
            } catch (StorageException sE2) {
                sE = sE2;
            }
            try {
                this.storageOp.removeData(
                        this.resourceAccess.getFreshnessTokenId(
                                this.resourceAccess.getKeyStateIdByKeyId(keyId)));
            } catch (StorageException sE2) {
                sE = sE2;
            }

            // Only the last failure is rethrown. If, for example, removing the key and removing
            // the meta both fail, the caller sees the meta failure.
            if (null != sE) {
                throw sE;
            }
        }
    }

    private boolean verifyReKeyModulusReplacement(final String oldModulus, final String newModulus)
            throws InvalidCompositeModulusOperation {
        try {
            // A false result means the replacement was rejected; the caller turns that into an
            // exception.
            return reKeyOp.verifyReKeyCompositeModulusReplacement(oldModulus, newModulus);
        } catch (CryptoRuntimeException cryptoRuntimeException) {
            // Converts a crypto failure into the checked InvalidCompositeModulusOperation with
            // code 1047, the same code rekey uses for every modulus problem.
            throw new InvalidCompositeModulusOperation(
                    1047L,
                    cryptoRuntimeException.getMessage());
        }
    }

    @Override
    public final void rekey(
            final String keyId, final String newCompositeModulusModulus, final int compositeModulusBits)
            throws StorageException, NoSuchKeysException, InvalidCompositeModulusOperation {
        // Argument checks run before taking the lock because they touch no storage. A blank key id
        // is reported as a missing key.
        if (TextUtils.isEmpty(keyId)) {
            throw new NoSuchKeysException(
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_no_such_key_found));
        }

        // Both a non-empty modulus and a positive bit count are required. For example, a bit count
        // of 0 is rejected with code 1047.
        if (TextUtils.isEmpty(newCompositeModulusModulus) || compositeModulusBits <= 0) {
            throw new InvalidCompositeModulusOperation(
                    1047L,
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_composite_modulus_cant_be_empty_value));
        }

        // The read, verification and write of the key form one locked sequence, so another rekey
        // cannot read the key between verification and storage.
        synchronized (lock) {
        final Key key = getKey(keyId);
        if (null == key) {
            throw new NoSuchKeysException(
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_no_such_key_found));
        }

        // Rekey only replaces an existing composite modulus; keys without one must first go
        // through setMissingCompositeModulusForKey.
        if (null == key.getCompositeModulus() || TextUtils.isEmpty(key.getCompositeModulus())) {
            throw new InvalidCompositeModulusOperation(
                    1047L,
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_composite_modulus_value_missing));
        }

        // The replacement is verified against the key's N1 value, not against the stored composite
        // modulus.
        if (!verifyReKeyModulusReplacement(key.getN1(), newCompositeModulusModulus)) {
            throw new InvalidCompositeModulusOperation(
                    1047L,
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_new_composite_modulus_is_invalid));
        }

        // Modulus and bit count are updated together, and the whole Key record is then rewritten
        // under its key id.
        key.setCompositeModulus(newCompositeModulusModulus);
        key.setCompositeModulusBits(compositeModulusBits);

        this.storageOp.storeData(keyId, key);
        }
    }

    @Override
    public final String getCompositeModulusForKey(final String keyId)
            throws InvalidCompositeModulusOperation, NoSuchKeysException {
        // getKey takes the lock for the read; the checks after it run on the returned object
        // without the lock.
        Key key = getKey(keyId);

        if (null == key) {
            throw new NoSuchKeysException(
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_no_such_key_found));
        }

        // A missing or empty modulus is reported with code 1047 and a localized message, rather
        // than by returning null.
        if (null == key.getCompositeModulus() || TextUtils.isEmpty(key.getCompositeModulus())) {
            throw new InvalidCompositeModulusOperation(
                    1047L,
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_composite_modulus_value_missing));
        }

        return key.getCompositeModulus();
    }

    @Override
    public final boolean setMissingCompositeModulusForKey(final String keyId,
            final String certificate)
            throws NoSuchKeysException, CompositeModulusValidationFailedException, StorageException {
        synchronized (lock) {
        final Key key = getKey(keyId);

        if (null == key) {
            throw new NoSuchKeysException(
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_no_such_key_found));
        }

        // Returns false without changes when a modulus is already present, so repeated calls never
        // overwrite it; true means a modulus was stored.
        if (!TextUtils.isEmpty(key.getCompositeModulus())) {
            return false;
        }

        // The composite modulus is taken from the RSA public key in the given certificate.
        String compositeModulus =
                cryptoOp.parseRSAPublicKeyModulusFromCertificate(certificate);

        // The parsed modulus must match the key's N1 value, or
        // CompositeModulusValidationFailedException is raised with the key id in its message and
        // nothing is stored.
        if (!cryptoOp.verifyKeyCompositeModulusAgainstClientModulus(compositeModulus,
                key.getN1())) {
            throw new CompositeModulusValidationFailedException(
                    this.resourceAccess.getApplicationContext().getString(
                            R.string.err_composite_modulus_is_invalid_for_key_type_x,
                            keyId),
                    null);
        }

        // Only the modulus is set here. The bit count is left as it was, unlike in rekey.
        key.setCompositeModulus(compositeModulus);
        this.storageOp.storeData(keyId, key);

        return true;
        }
    }
}
