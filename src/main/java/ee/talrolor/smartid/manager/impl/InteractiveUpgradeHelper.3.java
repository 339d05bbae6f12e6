/*
 * Decides where the device stands on the interactive MDv2 storage upgrade, records that decision,
 * and can start cancelling the upgrade on a background thread. detectInteractiveUpgradeState first
 * compares the current storage version with the MDv2 version from the shared ServiceAccess. It
 * then checks the stored upgrade state and, when that holds no recognised value, the collection of
 * upgradable accounts. Each decision sets a numeric state on an InteractiveUpgradeState and passes
 * it to MediaBrowserCompat$CustomActionResultReceiver, whose StorageException is logged rather
 * than thrown. Two static int counters, MediaSessionCompat$ResultReceiverWrapper and
 * ParcelableVolumeInfo, are rewritten by every method and shared by all instances.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.CancelInteractiveUpgradeListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.util.AbstractCollection;
import java.util.HashSet;

public class InteractiveUpgradeHelper {
    /**
     * Static counter that is always stored after a % 128 step, so it stays within 0..127 while its
     * inputs are non-negative.
     */
    static int MediaSessionCompat$ResultReceiverWrapper;
    /**
     * Second shared counter, starting at 1 and kept in the same range.
     */
    static int ParcelableVolumeInfo = 1;
    final ServiceAccess read;
    private final ListenerAccess write;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    final Object MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
    private final HashSet<String> MediaSessionCompat$QueueItem;
    /**
     * Log used for the debug trail of each decision and for every caught StorageException.
     */
    private Log RatingCompat;
    private SmartIdAPI MediaBrowserCompat$MediaItem;

    /**
     * Static bridge that runs MediaSessionCompat$QueueItem on the given helper and lets its
     * StorageException propagate to the caller.
     */
    static void access$4000(InteractiveUpgradeHelper helper) throws StorageException {
        int i = ParcelableVolumeInfo;
        // (i ^ 35) + ((i & 35) << 1) equals i + 35, because XOR adds without carries and the
        // shifted AND supplies the carries; from the initial 1 it gives 34 + 2 = 36.
        MediaSessionCompat$ResultReceiverWrapper = ((i ^ 35) + ((i & 35) << 1)) % 128;
        helper.MediaSessionCompat$QueueItem();
        int i2 = ParcelableVolumeInfo;
        MediaSessionCompat$ResultReceiverWrapper = ((i2 ^ 13) + ((i2 & 13) << 1)) % 128;
    }

    /**
     * Static bridge that returns the helper's InteractiveUpgradeState from
     * MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.
     */
    static InteractiveUpgradeState access$4100(InteractiveUpgradeHelper helper) {
        int i = ParcelableVolumeInfo;
        // Equals i + 9; from 1 this gives 10.
        int i2 = (i ^ 9) + ((i & 9) << 1);
        MediaSessionCompat$ResultReceiverWrapper = i2 % 128;
        InteractiveUpgradeState state = helper.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return state;
    }

    /**
     * Starts cancelling the interactive upgrade for one rpUuid and returns at once without waiting
     * for the work to finish.
     */
    public void cancelInteractiveUpgrade(String rpUuid, CancelInteractiveUpgradeListener listener) {
        int i = MediaSessionCompat$ResultReceiverWrapper + 67;
        ParcelableVolumeInfo = i % 128;
        // The listener is stored under rpUuid before the thread starts, and Thread.start
        // guarantees the new thread sees that write.
        write.setListener(rpUuid, listener);
        // The background task is InteractiveUpgradeHelper$1, built with this helper and the
        // rpUuid.
        Thread t = new Thread(new InteractiveUpgradeHelper$1(this, rpUuid));
        int i2 = ParcelableVolumeInfo + 117;
        MediaSessionCompat$ResultReceiverWrapper = i2 % 128;
        if (i2 % 2 != 0) {
            t.start();
            int length = ((Object[]) null).length;
        } else {
            t.start();
        }
        int i4 = MediaSessionCompat$ResultReceiverWrapper;
        // (i4 & 123) + (i4 | 123) equals i4 + 123.
        int i6 = (i4 & 123) + (i4 | 123);
        ParcelableVolumeInfo = i6 % 128;
    }

    /**
     * Returns the loaded upgrade state, sometimes updated and persisted, and chooses among five
     * cases in a fixed order.
     */
    public InteractiveUpgradeState detectInteractiveUpgradeState() {
        int i = ParcelableVolumeInfo + 79;
        MediaSessionCompat$ResultReceiverWrapper = i % 128;
        // The version is read before the stored state is loaded, so the version check takes
        // priority over any stored value.
        int version = read.getCurrentStorageVersion();
        InteractiveUpgradeState state = MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();
        int i1 = MediaSessionCompat$ResultReceiverWrapper;
        ParcelableVolumeInfo = (((i1 | 111) << 1) - (i1 ^ 111)) % 128;
        // The comparison is strict. With current 5 and MDv2 4 the upgrade counts as already
        // passed, while current 4 falls through to the stored state.
        if (version > read.getMDv2StorageVersion()) {
            Log log2 = RatingCompat;
            StringBuilder sb = new StringBuilder("detectInteractiveUpgradeState - no need, we are already post-first-MDv2-version (we are at ");
            int i2 = ParcelableVolumeInfo + 45;
            MediaSessionCompat$ResultReceiverWrapper = i2 % 128;
            sb.append(version);
            sb.append(", MDv2 happened at ");
            int mDv2StorageVersion = read.getMDv2StorageVersion();
            int i3 = ParcelableVolumeInfo;
            int i4 = (i3 & 49) + (i3 | 49);
            MediaSessionCompat$ResultReceiverWrapper = i4 % 128;
            if (i4 % 2 == 0) {
                sb.append(mDv2StorageVersion);
                sb.append(")");
                log2.d(sb.toString());
            } else {
                sb.append(mDv2StorageVersion);
                sb.append(")");
                log2.d(sb.toString());
            }
            int i5 = MediaSessionCompat$ResultReceiverWrapper + 85;
            ParcelableVolumeInfo = i5 % 128;
            try {
                // State 3 means done. If saving it fails, the error is only logged, and the
                // returned object still holds 3 in memory.
                state.setStateUpgradeToMDv2(3);
                MediaBrowserCompat$CustomActionResultReceiver(state);
                int i6 = ParcelableVolumeInfo;
                MediaSessionCompat$ResultReceiverWrapper = ((i6 & 99) + (i6 | 99)) % 128;
            } catch (StorageException e) {
                RatingCompat.e("detectInteractiveUpgradeState", e);
            }
            int i7 = MediaSessionCompat$ResultReceiverWrapper;
            ParcelableVolumeInfo = (((i7 | 39) << 1) - (i7 ^ 39)) % 128;
        } else if (state.getStateUpgradeToMDv2() == 3) {
            int i8 = MediaSessionCompat$ResultReceiverWrapper;
            ParcelableVolumeInfo = (((i8 | 75) << 1) - (i8 ^ 75)) % 128;
            RatingCompat.d("detectInteractiveUpgradeState - no need, we have already completed MDv2 upgrade.");
            int i9 = ParcelableVolumeInfo;
            MediaSessionCompat$ResultReceiverWrapper = ((i9 ^ 35) + ((i9 & 35) << 1)) % 128;
        } else if (state.getStateUpgradeToMDv2() == 1) {
            int i10 = MediaSessionCompat$ResultReceiverWrapper;
            ParcelableVolumeInfo = ((i10 & 29) + (i10 | 29)) % 128;
            RatingCompat.d("detectInteractiveUpgradeState - MDv2 upgrade in in progress");
            int i11 = MediaSessionCompat$ResultReceiverWrapper + 17;
            ParcelableVolumeInfo = i11 % 128;
            if (i11 % 2 == 0) {
                ((InteractiveUpgradeHelper) null).hashCode();
            }
        } else if (state.getStateUpgradeToMDv2() == 4) {
            // Stored 4 means one failed attempt with the upgrade still required; the state is
            // returned unchanged.
            int i12 = ParcelableVolumeInfo;
            MediaSessionCompat$ResultReceiverWrapper = ((i12 & 109) + (i12 | 109)) % 128;
            RatingCompat.d("detectInteractiveUpgradeState - MDv2 upgrade has failed once, we still need it");
            int i13 = ParcelableVolumeInfo;
            int i14 = (i13 ^ 9) + ((i13 & 9) << 1);
            MediaSessionCompat$ResultReceiverWrapper = i14 % 128;
            if (i14 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            // Any other stored value, including none, is settled by looking at the accounts.
            RatingCompat.d("We have no info on the MDv2 upgrade, upgrade is possibly needed, we have to check the accounts");
            AbstractCollection<?> upgradableAccounts = MediaBrowserCompat$MediaItem();
            int i15 = MediaSessionCompat$ResultReceiverWrapper;
            int i16 = ((i15 | 93) << 1) - (i15 ^ 93);
            ParcelableVolumeInfo = i16 % 128;
            if (i16 % 2 == 0) {
                upgradableAccounts.size();
                ((InteractiveUpgradeHelper) null).hashCode();
            }
            // A size of zero or less means there is nothing to upgrade.
            if (upgradableAccounts.size() <= 0) {
                // Nothing to upgrade: mark the MDv2 upgrade as done
                try {
                    state.setStateUpgradeToMDv2(3);
                    MediaBrowserCompat$CustomActionResultReceiver(state);
                    // Runs only after the state has been saved, and its StorageException reaches
                    // the same catch.
                    MediaSessionCompat$QueueItem();
                    int i17 = ParcelableVolumeInfo;
                    MediaSessionCompat$ResultReceiverWrapper = ((i17 ^ 37) + ((i17 & 37) << 1)) % 128;
                } catch (StorageException e3) {
                    RatingCompat.e("detectInteractiveUpgradeState", e3);
                    // The fallback to 1 is set in memory only and not saved. If saving succeeded
                    // but MediaSessionCompat$QueueItem then failed, storage holds 3 while the
                    // caller receives 1.
                    state.setStateUpgradeToMDv2(1);
                }
                RatingCompat.d("We have no upgradable pre-MDv2 accounts, we are done here");
                int i18 = ParcelableVolumeInfo;
                MediaSessionCompat$ResultReceiverWrapper = ((i18 ^ 29) + ((i18 & 29) << 1)) % 128;
            } else {
                try {
                    // Upgradable accounts exist, so the state is set to 1 (in progress) and saved.
                    // A save failure is only logged.
                    state.setStateUpgradeToMDv2(1);
                    MediaBrowserCompat$CustomActionResultReceiver(state);
                    // (i11 & ~0) + (i11 | -1) equals i11 - 1, so together with the + 106 the
                    // counter moves by 105.
                    int i11 = MediaSessionCompat$ResultReceiverWrapper + 106;
                    ParcelableVolumeInfo = ((i11 & ~0) + (i11 | -1)) % 128;
                } catch (StorageException e2) {
                    RatingCompat.e("detectInteractiveUpgradeState", e2);
                }
                int i19 = MediaSessionCompat$ResultReceiverWrapper;
                int i20 = (i19 & 79) + (i19 | 79);
                ParcelableVolumeInfo = i20 % 128;
                if (i20 % 2 == 0) {
                    ((InteractiveUpgradeHelper) null).hashCode();
                }
            }
        }
        // The same object is returned from every branch, with whatever state the chosen branch
        // left in it.
        return state;
    }

    /**
     * Clean-install variant that ignores stored state and starts from a fresh
     * InteractiveUpgradeState.
     */
    public InteractiveUpgradeState detectInteractiveUpgradeStateForCleanInstall(int latestStorageVersion) {
        int i = ParcelableVolumeInfo;
        MediaSessionCompat$ResultReceiverWrapper = ((i ^ 25) + ((i & 25) << 1)) % 128;
        // When latestStorageVersion differs from the MDv2 version, this forAllNone state is
        // returned untouched and nothing is saved.
        InteractiveUpgradeState state = InteractiveUpgradeState.forAllNone();
        // A clean install at the MDv2 storage version needs no interactive upgrade
        if (latestStorageVersion == read.getMDv2StorageVersion()) {
            int i2 = ParcelableVolumeInfo + 67;
            MediaSessionCompat$ResultReceiverWrapper = i2 % 128;
            RatingCompat.d("detectInteractiveUpgradeStateForCleanInstall - marking MDv2 interactive upgrade as done");
            if (i2 % 2 != 0) {
                ((InteractiveUpgradeHelper) null).hashCode();
            }
            int i3 = ParcelableVolumeInfo;
            MediaSessionCompat$ResultReceiverWrapper = ((i3 ^ 27) + ((i3 & 27) << 1)) % 128;
            try {
                // Marked done and saved. A failed save is logged, but the returned object still
                // holds 3.
                state.setStateUpgradeToMDv2(3);
                MediaBrowserCompat$CustomActionResultReceiver(state);
                int i4 = ParcelableVolumeInfo;
                MediaSessionCompat$ResultReceiverWrapper = ((i4 & 89) + (i4 | 89)) % 128;
            } catch (StorageException e) {
                RatingCompat.e("detectInteractiveUpgradeStateForCleanInstall", e);
            }
        }
        int i5 = MediaSessionCompat$ResultReceiverWrapper;
        // Equals i5 + 7.
        ParcelableVolumeInfo = ((i5 ^ 7) + ((i5 & 7) << 1)) % 128;
        return state;
    }
}
