/*
 * Finds stored accounts that qualify for an interactive upgrade and reports whether such an
 * upgrade is pending. A caller starts the scan through startInteractiveUpgrade, which stores the
 * API handle and runs the account scan on a new thread. The scan loads the account list saved
 * under a key built from the device fingerprint, logs how many accounts it found, keeps those that
 * pass the read check, and logs that count too. A separate helper looks up a signature-checking
 * method on the crypto object's class by reflection.
 */
package ee.talrolor.smartid.manager.impl;

import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.util.Log;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class InteractiveUpgradeHelper
{
  // Integrity counters, updated on every call; some parities lead to deliberate failures.
  static int MediaSessionCompat$ResultReceiverWrapper;
  static int ParcelableVolumeInfo = 1;

  /**
   * Set by startInteractiveUpgrade before the worker thread starts, so code run by the scan sees
   * the caller's API handle.
   */
  private SmartIdAPI MediaBrowserCompat$MediaItem;
  final Object MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
  private Log RatingCompat;
  /**
   * Supplies the device fingerprint that the account storage key is built from.
   */
  final ServiceAccess read;
  /**
   * Account lists are read from this store under a fingerprint-based key, as JSON-style data
   * decoded to a generic type.
   */
  final StorageOp MediaMetadataCompat;
  private final EncodingOp IconCompatParcelizer;
  private final CryptoOp MediaBrowserCompat$ItemReceiver;

  /**
   * Reads the current upgrade state and returns its pending flag. Any counter parity other than
   * the expected one ends in the failure below, and a null state would raise a
   * NullPointerException on the isUpgradePending call.
   */
  public boolean isInteractiveUpgradeStatePresentAndPending() {
    int sequence = MediaSessionCompat$ResultReceiverWrapper + 11;
    ParcelableVolumeInfo = sequence % 128;
    InteractiveUpgradeState state = MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();
    boolean upgradePending = state.isUpgradePending();
    int check = MediaSessionCompat$ResultReceiverWrapper + 25;
    ParcelableVolumeInfo = check % 128;
    if (check % 2 != 0) {
      return upgradePending;
    }
    // deliberate failure on an unexpected counter state
    int trap = 43 / 0;
    return upgradePending;
  }

  /**
   * Returns as soon as the worker thread is started, without waiting for the scan. The API handle
   * must be stored before start() so the new thread can see it.
   */
  public void startInteractiveUpgrade(SmartIdAPI smartIdApi) {
    try {
      this.MediaBrowserCompat$MediaItem = smartIdApi;
      Thread interactiveUpgradeThread = new Thread(new Runnable() {
        @Override
        public void run() {
          MediaBrowserCompat$MediaItem();
        }
      });
      int sequence = MediaSessionCompat$ResultReceiverWrapper + 107;
      ParcelableVolumeInfo = sequence % 128;
      interactiveUpgradeThread.start();
      int check = ParcelableVolumeInfo + 77;
      MediaSessionCompat$ResultReceiverWrapper = check % 128;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Looks up a public method called verifyKTKSignedJWSAndCheckForRequiredContentValues on the
   * crypto object's runtime class. getMethod throws NoSuchMethodException if no method matches the
   * parameter types exactly.
   */
  private Method IconCompatParcelizer() throws NoSuchMethodException {
    int sequence = MediaSessionCompat$ResultReceiverWrapper + 13;
    ParcelableVolumeInfo = sequence % 128;
    Class<?> clazz = MediaBrowserCompat$ItemReceiver.getClass();
    // The array length follows the counter parity: 8 on one path and 104 on the other. getMethod
    // compares the whole array, so the length decides which signature is searched for.
    Class<?>[] params = new Class<?>[sequence % 2 == 0 ? 104 : 8];
    params[0] = String.class;
    int second = MediaSessionCompat$ResultReceiverWrapper + 63;
    ParcelableVolumeInfo = second % 128;
    params[1] = String.class;
    params[2] = String.class;
    int third = MediaSessionCompat$ResultReceiverWrapper + 113;
    ParcelableVolumeInfo = third % 128;
    int index = 4;
    if (third % 2 == 0) {
      params[3] = String.class;
      params[5] = String.class;
    } else {
      params[3] = String.class;
      params[4] = String.class;
      index = 5;
    }
    int fourth = ParcelableVolumeInfo + 123;
    MediaSessionCompat$ResultReceiverWrapper = fourth % 128;
    int lastIndex;
    if (fourth % 2 != 0) {
      params[index] = String.class;
      params[82] = String.class;
      lastIndex = 49;
    } else {
      params[index] = String.class;
      params[6] = String.class;
      lastIndex = 7;
    }
    // When the array has length 8 and the else branches run, slots 0 to 6 hold String and slot 7
    // holds ValuePair[], giving a signature of seven strings and a ValuePair array.
    params[lastIndex] = ValuePair[].class;
    Method method = clazz.getMethod("verifyKTKSignedJWSAndCheckForRequiredContentValues", params);
    int check = ParcelableVolumeInfo + 101;
    MediaSessionCompat$ResultReceiverWrapper = check % 128;
    if (check % 2 != 0) {
      // deliberate failure on an unexpected counter state
      ((InteractiveUpgradeHelper) null).hashCode();
    }
    return method;
  }

  /**
   * Builds a new list of the accounts that the read check accepts. It never changes the list
   * loaded from storage.
   */
  private ArrayList<AccountWrapper> MediaBrowserCompat$MediaItem() {
    ArrayList<AccountWrapper> upgradableAccounts = new ArrayList<AccountWrapper>();
    ArrayList<AccountWrapper> allAccounts = MediaMetadataCompat();
    Log log = RatingCompat;
    StringBuilder builder = new StringBuilder("getMDv2UpgradableAccounts - found ");
    int size = allAccounts.size();
    int sequence = ParcelableVolumeInfo + 7;
    MediaSessionCompat$ResultReceiverWrapper = sequence % 128;
    log.d(builder.append(size).append(" pre-MDv2 accounts").toString());
    if (sequence % 2 != 0) {
      ((InteractiveUpgradeHelper) null).hashCode();
    }
    // If nothing is stored, the loop is skipped and the method returns an empty list, after
    // logging a count of zero.
    if (allAccounts.size() > 0) {
      int before = ParcelableVolumeInfo + 81;
      MediaSessionCompat$ResultReceiverWrapper = before % 128;
      int start = ParcelableVolumeInfo + 39;
      MediaSessionCompat$ResultReceiverWrapper = start % 128;
      for (AccountWrapper aw : allAccounts) {
        int step = MediaSessionCompat$ResultReceiverWrapper + 123;
        ParcelableVolumeInfo = step % 128;
        int next = MediaSessionCompat$ResultReceiverWrapper + 59;
        ParcelableVolumeInfo = next % 128;
        // Only accounts that pass the check are added. Their order is kept, so an input of three
        // accounts where the middle one fails gives a result holding the first and third.
        if (read(aw)) {
          int found = ParcelableVolumeInfo + 13;
          MediaSessionCompat$ResultReceiverWrapper = found % 128;
          upgradableAccounts.add(aw);
          int added = MediaSessionCompat$ResultReceiverWrapper + 55;
          ParcelableVolumeInfo = added % 128;
        }
      }
    }
    StringBuilder resultBuilder = new StringBuilder("getMDv2UpgradableAccounts - found ");
    int second = ParcelableVolumeInfo + 7;
    MediaSessionCompat$ResultReceiverWrapper = second % 128;
    String message = resultBuilder.append(upgradableAccounts.size()).append(" upgradable pre-MDv2 accounts").toString();
    if (second % 2 != 0) {
      ((InteractiveUpgradeHelper) null).hashCode();
    }
    RatingCompat.d(message);
    int check = MediaSessionCompat$ResultReceiverWrapper + 49;
    ParcelableVolumeInfo = check % 128;
    if (check % 2 == 0) {
      int trap = 89 / 0;
    }
    return upgradableAccounts;
  }

  /**
   * Any Throwable raised while loading, including a storage failure, is passed on through rethrow$
   * instead of being swallowed.
   */
  private ArrayList<AccountWrapper> MediaMetadataCompat() {
    try {
      int sequence = ParcelableVolumeInfo + 21;
      MediaSessionCompat$ResultReceiverWrapper = sequence % 128;
      StorageOp storage = this.MediaMetadataCompat;
      Object[] formatArgs = new Object[1];
      int second = MediaSessionCompat$ResultReceiverWrapper + 69;
      ParcelableVolumeInfo = second % 128;
      formatArgs[0] = this.read.getDeviceFingerPrint();
      // The key is tied to the current device fingerprint, so accounts saved under another
      // fingerprint are not found. For example, fingerprint "abc" gives
      // "ee.talrolor.smartid.APP_ACCOUNTS_DATA_abc".
      String key = String.format("ee.talrolor.smartid.APP_ACCOUNTS_DATA_%1$s", formatArgs);
      // A TypeToken is needed because erasure removes the element type from ArrayList at runtime.
      // Without it, storage could not produce AccountWrapper elements.
      Type listOfAccounts = new TypeToken<ArrayList<AccountWrapper>>() {
      }.getType();
      int third = MediaSessionCompat$ResultReceiverWrapper + 59;
      ParcelableVolumeInfo = third % 128;
      ArrayList<AccountWrapper> accountList = (ArrayList<AccountWrapper>) storage.retrieveData(key, listOfAccounts);
      if (third % 2 == 0) {
        int trap = 21 / 0;
      }
      // A null result, for example when nothing was ever saved under this fingerprint's key,
      // becomes an empty list. Callers can then call size() and iterate without a null check.
      if (accountList == null) {
        accountList = new ArrayList<AccountWrapper>();
        int created = MediaSessionCompat$ResultReceiverWrapper + 59;
        ParcelableVolumeInfo = created % 128;
      }
      int check = ParcelableVolumeInfo + 77;
      MediaSessionCompat$ResultReceiverWrapper = check % 128;
      return accountList;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
}
