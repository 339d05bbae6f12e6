/*
 * Builds, or reuses, the parameters for upgrading one account's key of a given type to MDv2.
 * Stored pre-MDv2 data is read through the storage op, a key pair is taken from or added to the
 * shared upgrade state, and a public key and nonce are Base64-encoded with the encoding op. The
 * finished params are placed in that same state, so later calls return them unchanged.
 */
package ee.talrolor.smartid.manager.impl;
import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanGroup;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.jsonrpc.param.UpgradeKeyPairParams;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2KeyState;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.math.BigInteger;

public class InteractiveUpgradeHelper {

    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;

    /**
     * Storage op that supplies the pre-MDv2 key state and the current key value.
     */
    final StorageOp MediaMetadataCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    private final EncodingOp IconCompatParcelizer;
    /**
     * Service access used to look up the known server keys.
     */
    final ServiceAccess read;
    private final RandomGenerationOp MediaDescriptionCompat;
    private final KeyGenerationOp MediaBrowserCompat$SearchResultReceiver;
    private Log RatingCompat;

    // Loads the stored MDv2 upgrade params for the account and key type, or creates and stores new ones.
    // Returns null when there is no pre-MDv2 key state or when an unexpected error occurs.
    private UpgradeKeyPairParams read(
            InteractiveUpgradeState upgradeState,
            String accountUUID,
            String keyType
    )
            throws StorageException {

        try {
            UpgradeKeyPairParams upgradeParams = upgradeState.getMDv2UpgradeParams(accountUUID, keyType);

            // Returning stored params keeps the nonce and public key the same across repeated
            // calls for one account and key type.
            if (upgradeParams != null) {
                RatingCompat.d("createOrLoadMDv2UpgradeParams - found existing params for accountUUID: " + accountUUID + ", keyType: " + keyType);
                return upgradeParams;
            }

            RatingCompat.d("createOrLoadMDv2UpgradeParams - creating new params params for accountUUID: " + accountUUID + ", keyType: " + keyType);

            String currentKey;
            String storageKey = MediaBrowserCompat$CustomActionResultReceiver(accountUUID, keyType);
            PreMDv2KeyState preMDv2KeyState = MediaMetadataCompat.retrieveData(storageKey, new TypeToken<PreMDv2KeyState>() {
            }.getType());

            // Without pre-MDv2 state the method returns null and leaves upgradeState unchanged.
            if (preMDv2KeyState != null) {
                // The value read under this second storage key becomes the current key in the
                // params.
                String value = MediaMetadataCompat.retrieveData(IconCompatParcelizer(accountUUID, keyType), new TypeToken<String>() {

                }.getType());
                currentKey = value;
                DiffieHellmanKeyPair diffieHellmanKeyPair = upgradeState.getMDv2HDKeyPair(accountUUID, keyType);

                // A key pair already held in the state is reused, so a retry after a failure after
                // this point keeps the same public key.
                if (diffieHellmanKeyPair == null) {
                    diffieHellmanKeyPair = MediaBrowserCompat$SearchResultReceiver.generateDiffieHellmanKeyPair(DiffieHellmanGroup.createGroup(14L));
                    upgradeState.setMDv2HDKeyPair(accountUUID, keyType, diffieHellmanKeyPair);
                }

                String clientPublicKeyBase64 = IconCompatParcelizer.encodeDecimalToBase64(diffieHellmanKeyPair.getPublicKey());
                // The random nonce bytes are read by BigInteger as a signed big-endian value
                // before encoding.
                String derivationNonceBase64 = IconCompatParcelizer.encodeDecimalToBase64(new BigInteger(MediaDescriptionCompat.generateRandomNonce()));

                upgradeParams = new UpgradeKeyPairParams(
                        accountUUID,
                        keyType,
                        preMDv2KeyState.getOneTimePassword(),
                        derivationNonceBase64,
                        currentKey,
                        read.getKnownServerKeys(read.getPropertiesManager().getPropAccountUpgradeSZId()),
                        clientPublicKeyBase64
                );

                upgradeState.setMDv2UpgradeParams(accountUUID, keyType, upgradeParams);
                // Runs only after the params are set in upgradeState, so a storage failure here
                // reaches the handler below.
                MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
                return upgradeParams;
            }
            return null;
        } catch (StorageException e) {
            // Clears the params just set, so the next call builds fresh ones instead of returning
            // params whose save failed.
            upgradeState.setMDv2UpgradeParams(accountUUID, keyType, null);
            RatingCompat.e("createOrLoadMDv2UpgradeParams", e);
            throw e;
        } catch (Throwable e) {
            RatingCompat.e("createOrLoadMDv2UpgradeParams", e);
            return null;
        }
    }
}
