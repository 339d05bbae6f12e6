/*
 * Upgrades the authentication and signature key pairs of every stored account in two passes over a
 * shared InteractiveUpgradeState. The first pass creates and stores upgrade params for each
 * account and key type. The second runs the upgrade for each pair that has no result yet. Accounts
 * with missing params or an account-lost error are deleted along with their upgrade data, and the
 * state is saved after each change. Once all accounts are handled, a final step runs and, on
 * success, all upgrade data is cleared.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.os.PowerManager;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.UpgradeKeyPairParams;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.util.ArrayList;
import java.util.HashSet;

public class InteractiveUpgradeHelper {

   static int MediaSessionCompat$ResultReceiverWrapper;
   static int ParcelableVolumeInfo = 1;
   private SmartIdAPI MediaBrowserCompat$MediaItem;
   PowerManager.WakeLock RemoteActionCompatParcelizer;
   private final HashSet<String> MediaSessionCompat$QueueItem;
   private Log RatingCompat;
   private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
   final ServiceAccess read;
   private final ListenerAccess write;

   /**
    * Returns null on success or when there are no accounts. Storage failures abort at once with an
    * error built from the exception, while account-lost upgrade errors are absorbed.
    */
   private SmartIdError RemoteActionCompatParcelizer(InteractiveUpgradeState upgradeState) {
      String accountUpgradeSZId = read.getPropertiesManager().getPropAccountUpgradeSZId();
      // Without a known server key for the configured upgrade id, no upgrade can run. So it fails
      // early with code 1043 before touching any account.
      if (read.getKnownServerKeys(accountUpgradeSZId).size() <= 0) {
         Context context = read.getApplicationContext();
         return SmartIdError.from(read, 1043L, context.getString(R.string.err_no_such_ktk_found), "1", "7");
      }
      SmartIdError error = null;
      ArrayList<AccountWrapper> accounts = MediaBrowserCompat$MediaItem();
      if (accounts.size() != 0) {
         String[] keyTypes = {"AUTHENTICATION", "SIGNATURE"};
         // Before we start to upgrade, create and store the upgrade params of every account
         for (AccountWrapper account : accounts) {
            for (String keyType : keyTypes) {
               try {
                  // A null result is only logged, because the missing params make the second pass
                  // mark this account for deletion.
                  if (read(upgradeState, account.getAccountUUID(), keyType) == null) {
                     RatingCompat.w("upgradeAccountsToMDv2 failed to create upgrade params for key type " +
                                   keyType + " of account " + account.getAccountUUID() + ", ignoring, this account will be deleted later.");
                  } else {
                     RatingCompat.d("upgradeAccountsToMDv2 upgrade params created and stored for key type " +
                                   keyType + " of account " + account.getAccountUUID());
                  }
               } catch (StorageException ex) {
                  RatingCompat.w("upgradeAccountsToMDv2 failed to store upgrade params for key type " +
                                keyType + " of account " + account.getAccountUUID() + ", aborting upgrade", ex);
                  // A storage failure stops the whole upgrade, since the second pass reads the
                  // params back from the stored state.
                  return SmartIdError.from(read, ex, "1", "7");
               }
            }
         }
         // Upgrade the key pairs; accounts without params or with a lost account get deleted
         for (AccountWrapper account : accounts) {
            boolean deleteAccount = false;
            for (String keyType : keyTypes) {
               UpgradeKeyPairParams params = upgradeState.getMDv2UpgradeParams(account.getAccountUUID(), keyType);
               if (params == null) {
                  deleteAccount = true;
                  break;
               }
               // Key types that already have a result are skipped, so a rerun of a partly finished
               // upgrade only redoes the missing ones.
               if (upgradeState.getMDv2UpgradeResult(account.getAccountUUID(), keyType) == null) {
                  error = RemoteActionCompatParcelizer(upgradeState, account.getAccountUUID(), keyType, params);
                  if (error != null) {
                     if (MediaBrowserCompat$CustomActionResultReceiver(error)) {
                        RatingCompat.d("upgradeAccountsToMDv2 - Account-lost-event reported for accountUUID: " +
                                      account.getAccountUUID() + ", key Type: " + keyType +
                                      ", marking it for deletion. Error was: " + error);
                        // An account-lost error is not fatal: it is cleared, the account is
                        // deleted, and the outer loop goes on. Any other error leaves the inner
                        // loop and is returned below.
                        error = null;
                        deleteAccount = true;
                     }
                     break;
                  }
               }
            }
            if (deleteAccount) {
               RatingCompat.d("upgradeAccountsToMDv2: Unable to upgrade account " + account.getAccountUUID() +
                             ", deleting it ..");
               try {
                  read(account.getAccountUUID(), (HashSet<String>) null);
                  upgradeState.removeMDv2UpgradeData(account.getAccountUUID(), keyTypes);
                  // The state is saved right after each deletion so the dropped account's upgrade
                  // data does not linger if a later step fails.
                  MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
               } catch (StorageException ex) {
                  return SmartIdError.from(read, ex, "1", "7");
               }
            } else if (error != null) {
               return error;
            }
         }
         // Runs only after every account was upgraded or deleted. If it returns an error, that
         // error is returned and the stored upgrade data is kept.
         error = write(upgradeState);
         if (error == null) {
            try {
               MediaSessionCompat$QueueItem();
               // Clear all upgrade-related data
               upgradeState.removeAllMDv2UpgradeData();
               MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
            } catch (StorageException ex) {
               RatingCompat.e("upgradeAccountsToMDv2: Failed to clear the old accounts post-upgrade", ex);
               return SmartIdError.from(read, ex, "1", "7");
            }
         }
      } else {
         RatingCompat.d("upgradeAccountsToMDv2 - nothing to upgrade, we are done");
      }
      return error;
   }
}
