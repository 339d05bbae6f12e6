/*
 * Loads the device's stored account states and account wrappers, then calls read(String, HashSet)
 * once per wrapper with its UUID and the set of UUIDs found in the states, and finally deletes the
 * device's accounts-data entry. Both storage keys embed the device fingerprint from the
 * ServiceAccess field.
 */
package ee.talrolor.smartid.manager.impl;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.upgrade.v5.MDv2AccountState;
import ee.talrolor.smartid.inter.ServiceAccess;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import o.zzoo;

public class InteractiveUpgradeHelper {

    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;
    // region Fields
    private final HashSet<String> MediaSessionCompat$QueueItem;
    final ServiceAccess read;
    final StorageOp MediaMetadataCompat;
    // endregion

    /**
     * Collects the account UUIDs referenced by the stored account states, runs the per-account
     * cleanup for every known account and finally removes the stored accounts data.
     */
    final void MediaSessionCompat$QueueItem() throws StorageException {
        ArrayList<AccountWrapper> wrapperList = MediaMetadataCompat();

        // Keys are per device, so only states saved under this device's fingerprint are found.
        String key = String.format("ee.talrolor.smartid.APP_ACCOUNT_STATES_ID_%1$s", read.getDeviceFingerPrint());
        zzoo<ArrayList<MDv2AccountState>> typeToken = new zzoo<ArrayList<MDv2AccountState>>() {
        };
        ArrayList<MDv2AccountState> stateList =
                (ArrayList<MDv2AccountState>) MediaMetadataCompat.retrieveData(key, typeToken.getType());

        // With no stored states or an empty list, the set stays null and read receives null
        // instead of an empty set.
        HashSet<String> usedAccounts = null;
        if (stateList != null && stateList.size() > 0) {
            usedAccounts = new HashSet<>();
            Iterator<MDv2AccountState> stateIterator = stateList.iterator();
            while (stateIterator.hasNext()) {
                // Duplicate UUIDs across states collapse into one entry.
                usedAccounts.add(stateIterator.next().getAccountUUID());
            }
        }

        Iterator<AccountWrapper> iterator = wrapperList.iterator();
        while (iterator.hasNext()) {
            String accountUUID = iterator.next().getAccountUUID();
            read(accountUUID, usedAccounts);
        }

        // An exception from any earlier step ends the method before this removal, so the entry
        // remains.
        key = String.format("ee.talrolor.smartid.APP_ACCOUNTS_DATA_%1$s", read.getDeviceFingerPrint());
        MediaMetadataCompat.removeData(key);
    }
}
