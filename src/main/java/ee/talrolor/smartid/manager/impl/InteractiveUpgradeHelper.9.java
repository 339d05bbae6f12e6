/*
 * Converts every account that has pending upgrade data into an MDv2 account. For each account it
 * works through two key ids. For each key it derives a conversion key from a stored Diffie-Hellman
 * key pair and the server's public key, decrypts and verifies the server's message, and reads a
 * one-time password. It then stores an MDv2 key, a key state, a key state meta and a freshness
 * token. A key that fails in any way other than storage drops the whole account. A storage failure
 * ends the run at once with an error. Accounts that finish both keys are collected and stored as
 * one list under the device fingerprint.
 */
package ee.talrolor.smartid.manager.impl;
import android.os.PowerManager;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.dto.upgrade.v5.MDv2AccountState;
import ee.talrolor.smartid.dto.upgrade.v5.MDv2Key;
import ee.talrolor.smartid.dto.upgrade.v5.MDv2KeyState;
import ee.talrolor.smartid.dto.upgrade.v5.MDv2KeyStateMeta;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2AndMDv2ClientShare;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2Key;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.OneTimePasswordSZPayload;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.network.TSEAPI;
import ee.talrolor.smartid.util.Log;
import java.util.ArrayList;
import java.util.HashSet;
import o.setTabIconTint;

public class InteractiveUpgradeHelper {

   PowerManager.WakeLock RemoteActionCompatParcelizer;

   /**
    * Gives access to the properties manager and the device fingerprint, and is passed to every
    * SmartIdError.from call here.
    */
   final ServiceAccess read;
   private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
   /**
    * The storage that every record in this class is read from with retrieveData and written to
    * with storeData.
    */
   final StorageOp MediaMetadataCompat;
   private final CryptoOp MediaBrowserCompat$ItemReceiver;
   private final KeyGenerationOp MediaBrowserCompat$SearchResultReceiver;
   private final EncodingOp IconCompatParcelizer;
   private final ListenerAccess write;
   private SmartIdAPI MediaBrowserCompat$MediaItem;
   private Log RatingCompat;

   static int MediaSessionCompat$ResultReceiverWrapper;
   static int ParcelableVolumeInfo = 1;

   /**
    * Each constructor fills read plus either IconCompatParcelizer, or
    * MediaBrowserCompat$CustomActionResultReceiver and write; the fields it doesn't set stay null.
    */
   class KTKPublicKeyWrapper {
      String read;
      String IconCompatParcelizer;
      String MediaBrowserCompat$CustomActionResultReceiver;
      String write;

      KTKPublicKeyWrapper(String read, String MediaBrowserCompat$CustomActionResultReceiver, String write) {
         this.read = read;
         this.MediaBrowserCompat$CustomActionResultReceiver = MediaBrowserCompat$CustomActionResultReceiver;
         this.write = write;
      }

      KTKPublicKeyWrapper(String read, String IconCompatParcelizer) {
         this.read = read;
         this.IconCompatParcelizer = IconCompatParcelizer;
      }
   }

   /**
    * Returns null both on success and when there are no accounts, and a SmartIdError only for a
    * StorageException; decryption, verification and parsing failures never become errors, only
    * account deletions.
    */
   private SmartIdError write(InteractiveUpgradeState state) {
      ArrayList<AccountWrapper> relevantAccounts = MediaBrowserCompat$MediaItem();
      // With no accounts nothing is written, not even an empty account-states list.
      if (relevantAccounts.size() == 0) {
         return null;
      }

      // The inner loop walks these ids in order, so if AUTHENTICATION fails, SIGNATURE is never
      // attempted for that account.
      String[] keyIds = {
            "AUTHENTICATION",
            "SIGNATURE",
      };

      ArrayList<MDv2AccountState> authMeans = new ArrayList<>();
      for (AccountWrapper account : relevantAccounts) {
         // An account without data for both ids is logged and skipped; it is not deleted and gets
         // no account state, so it is missing from the list stored at the end.
         if (!state.hasMDv2UpgradeDataFor(account.getAccountUUID(), keyIds)) {
            RatingCompat.wtf("createMDv2Accounts: Missing upgrade data for account " + account.getAccountUUID());
            continue;
         }

         // Set by any non-storage failure; the break that follows skips the remaining key ids, and
         // the deletion block after the loop then runs.
         boolean markForDeletion = false;
         for (String keyId : keyIds) {
            KeyData serverDhOutput = state.getMDv2UpgradeResult(account.getAccountUUID(), keyId).getKeyData();
            byte[] conversionKey;

            try {
               DiffieHellmanKeyPair hdKeyPair = state.getMDv2HDKeyPair(account.getAccountUUID(), keyId);
               // The conversion key comes from Concat KDF with SHA-256 over the stored HD key pair
               // and the base64-decoded server DH public key. It is used for both decryptions
               // below and is also saved, base64-encoded, inside the MDv2 key.
               conversionKey = MediaBrowserCompat$SearchResultReceiver.calculateConcatKDFWithSHA256(hdKeyPair, IconCompatParcelizer.decodeDecimalFromBase64(serverDhOutput.getServerDhPublicKey()));
            } catch (Throwable e) {
               markForDeletion = true;
               break;
            }

            setTabIconTint decryptedMessage;
            String dhKeyId;
            try {
               // The first decryption passes null for both ids; the dhKeyId it yields is then
               // passed as both of those ids to the second decryption.
               decryptedMessage = MediaBrowserCompat$ItemReceiver.decryptFromTEKEncryptedJWE(serverDhOutput.getServerDhMessage(),
                     conversionKey,
                     null,
                     null, "CLIENT");
               dhKeyId = decryptedMessage.IconCompatParcelizer_2.read();
            } catch (Throwable e) {
               RatingCompat.wtf("createMDv2Accounts: Data decryption failed for " + account.getAccountUUID() +
                     ", marking this account for deletion");
               markForDeletion = true;
               break;
            }

            // The KTK is looked up again for every key id, using the configured upgrade SZ id;
            // without it the response can't be checked.
            KTKPublicKeyWrapper ktkPublicKey = write(read.getPropertiesManager().getPropAccountUpgradeSZId());
            if (ktkPublicKey == null) {
               RatingCompat.e("createMDv2Accounts: Data verification failed for " + account.getAccountUUID()
                     + ", unable to find the KTK, marking this account for deletion");
               markForDeletion = true;
               break;
            }

            boolean responseValid;
            try {
               // The check binds both DH public keys: the client key is re-encoded from the stored
               // pair and the server key is passed as received. Any exception is treated as an
               // invalid response.
               ValuePair[] headers = new ValuePair[2];
               headers[0] = new ValuePair<>("clientDhPublicKey",
                     IconCompatParcelizer.encodeDecimalToBase64(state.getMDv2HDKeyPair(account.getAccountUUID(), keyId).getPublicKey()));
               headers[1] = new ValuePair<>("serverDhPublicKey", serverDhOutput.getServerDhPublicKey());
               responseValid = RemoteActionCompatParcelizer(decryptedMessage, dhKeyId, ktkPublicKey, headers);
            } catch (Throwable e) {
               RatingCompat.e("createMDv2Accounts - server response validation failed", e);
               responseValid = false;
            }
            if (!responseValid) {
               markForDeletion = true;
               break;
            }

            String oneTimePassword;
            try {
               // The response data is decrypted with the same conversion key, and its string form
               // is parsed with the API GSON builder into the OTP payload.
               String token = MediaBrowserCompat$ItemReceiver.decryptFromTEKEncryptedJWE(serverDhOutput.getResponseData(),
                     conversionKey,
                     dhKeyId,
                     dhKeyId, "CLIENT").MediaBrowserCompat$CustomActionResultReceiver.toString();
               oneTimePassword = TSEAPI.createGSONBuilderForAPIResponses().IconCompatParcelizer().write(token, OneTimePasswordSZPayload.class).getOneTimePassword();
            } catch (Throwable e) {
               RatingCompat.wtf("createMDv2Accounts: Failed to read the OTP for " + account.getAccountUUID() +
                     ", marking this account for deletion");
               markForDeletion = true;
               break;
            }

            // The stored pre-MDv2 key supplies the D1 prime share and size, N1 and the PIN length.
            // The new MDv2 key is then stored under the id that read returns for the same account
            // and key id.
            PreMDv2Key preMDv2Key = MediaMetadataCompat.retrieveData(read(account.getAccountUUID(), keyId),
                  PreMDv2Key.class);

            PreMDv2AndMDv2ClientShare clientShare = new PreMDv2AndMDv2ClientShare(preMDv2Key.getD1Prime().getKeyShare(), preMDv2Key.getD1Prime().getKeySize());

            String szAccountMetadata = read(account.getAccountUUID(), keyId);
            MDv2Key mDv2Key = new MDv2Key(
                  clientShare, preMDv2Key.getN1(), preMDv2Key.getKeyPinLength(), read.getPropertiesManager().getPropAccountUpgradeSZId()
            );
            mDv2Key.setCompositeModulusBits(serverDhOutput.getCompositeModulusBits());
            mDv2Key.setCompositeModulus(serverDhOutput.getCompositeModulus());
            mDv2Key.setDHDerivedKey(dhKeyId, IconCompatParcelizer.encodeBytesToBase64(conversionKey));

            try {
               MediaMetadataCompat.storeData(szAccountMetadata, mDv2Key);
            } catch (StorageException e) {
               // Returning here leaves records already written for earlier keys and accounts in
               // storage, but the account-states list at the end is never written.
               return SmartIdError.from(read, e, "1", "7");
            }

            // For a key id X this gives "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_X"; the key
            // state starts idle and carries the one-time password.
            String szAppKeyStateId = String.format("ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s",
                  read(account.getAccountUUID(), keyId));

            MDv2KeyState mDv2KeyState = MDv2KeyState.forIdle(
                  szAppKeyStateId,
                  szAccountMetadata, account.getAccountUUID(), keyId, oneTimePassword);

            try {
               MediaMetadataCompat.storeData(szAppKeyStateId, mDv2KeyState);
            } catch (StorageException e) {
               return SmartIdError.from(read, e, "1", "7");
            }

            // The meta id wraps the key state id. For an id X it becomes
            // "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_X".
            String appKeyStateMetaIdForKeyStateId = String.format(
                  "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%1$s",
                  String.format("ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s",
                        read(account.getAccountUUID(), keyId)));

            // The meta starts idle with an empty listener and is stored under its own id.
            MDv2KeyStateMeta mDv2KeyStateMeta = MDv2KeyStateMeta.forIdle(new MDv2KeyStateMeta.MeterListener() {
            }, appKeyStateMetaIdForKeyStateId);
            try {
               MediaMetadataCompat.storeData(appKeyStateMetaIdForKeyStateId, mDv2KeyStateMeta);
            } catch (StorageException e) {
               return SmartIdError.from(read, e, "1", "7");
            }

            try {
               // The freshness token is keyed by the same wrapped key state id, so all three
               // records for a key share the key state id.
               MediaMetadataCompat.storeData(String.format("ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%1$s",
                     String.format("ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%1$s", read(
                           account.getAccountUUID(), keyId))), serverDhOutput.getFreshnessToken());
            } catch (StorageException e) {
               return SmartIdError.from(read, e, "1", "7");
            }
         }

         // a failed key drops the account's data and leaves it out of the stored account states
         if (markForDeletion) {
            try {
               // The cast picks the overload that takes a HashSet. After it runs, the account's
               // upgrade data is removed from the state and the updated state is passed on, so a
               // later run doesn't retry the account.
               read(account.getAccountUUID(), (HashSet<String>) null);
               state.removeMDv2UpgradeData(account.getAccountUUID(), keyIds);
               MediaBrowserCompat$CustomActionResultReceiver(state);
            } catch (StorageException e) {
               return SmartIdError.from(read, e, "1", "7");
            }
            continue;
         }

         /** if we get here then upgrade succeeded for account*/

         MDv2AccountState accountState = new MDv2AccountState(account.getAccountUUID(),
               "REGISTRATION_STATE_ACCOUNT_REGISTERED", "");

         accountState.setAuthSubmitClientSecondPartState("STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED");
         accountState.setSignSubmitClientSecondPartState("STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED");
         authMeans.add(accountState);
      }

      try {
         // Stored under an id built from the device fingerprint; the list holds only the accounts
         // that completed both keys in this run.
         MediaMetadataCompat.storeData(String.format("ee.talrolor.smartid.APP_ACCOUNT_STATES_ID_%1$s", read.getDeviceFingerPrint()), authMeans);
      } catch (StorageException e) {
         return SmartIdError.from(read, e, "1", "7");
      }
      return null;
   }
}
