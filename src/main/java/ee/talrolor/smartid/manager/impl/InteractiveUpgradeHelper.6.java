/*
 * Builds per-organization storage keys, looks up a signature verification method by reflection,
 * and reads, initializes or fails the persisted interactive upgrade state. The key builders join
 * an organization id, the device fingerprint and a token client id into one prefixed string. The
 * state getter holds the shared lock object while it reads from the storage op and writes a
 * default to it. The failure path stores a failure state before passing the error on. Two static
 * counters, shared by all instances, are advanced on each call, and their parity chooses between
 * branches.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;
import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.lang.reflect.Method;

// Interactive upgrade to MDv2 helper class
public class InteractiveUpgradeHelper {

    // counters updated by the members of this class on every call; their parity picks the branches below
    static int MediaSessionCompat$ResultReceiverWrapper;
    /**
     * Starts at 1, while the other counter starts at 0. Each update takes the other counter plus a
     * constant modulo 128, so both stay in 0 to 127.
     */
    static int ParcelableVolumeInfo = 1;
    PowerManager.WakeLock RemoteActionCompatParcelizer;
    /**
     * Monitor for the state getter. The upgrade state is read, and a default is created and
     * stored, while it is held.
     */
    final Object MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
    private Log RatingCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Source of the device fingerprint used in all three storage keys, and of the storage id that
     * holds the upgrade state.
     */
    final ServiceAccess read;
    private final ListenerAccess write;
    final StorageOp MediaMetadataCompat;
    private final EncodingOp IconCompatParcelizer;
    /**
     * Only its runtime class is used here, to find the verification method reflectively.
     */
    private final CryptoOp MediaBrowserCompat$ItemReceiver;

    /**
     * Finds the public method verifyKTKSignedJWSAndCheckForRequiredContentValues on the runtime
     * class of the crypto op. getMethod matches exact parameter types, which are six Strings
     * followed by a ValuePair array when both parity checks are odd, and it throws
     * NoSuchMethodException if nothing matches.
     */
    private Method write() throws NoSuchMethodException {
        MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 9) % 128;
        Class<?> cls = MediaBrowserCompat$ItemReceiver.getClass();
        Class<?>[] clsArr = new Class<?>[7];
        // Worked example for a first call: the first counter becomes (1 + 9) % 128 = 10, so this
        // gives 79, which is odd, fills slots 0 and 1 and sets index to 2.
        int counter = MediaSessionCompat$ResultReceiverWrapper + 69;
        ParcelableVolumeInfo = counter % 128;
        int index;
        if (counter % 2 != 0) {
            clsArr[0] = String.class;
            clsArr[1] = String.class;
            index = 2;
        } else {
            clsArr[1] = String.class;
            clsArr[0] = String.class;
            index = 4;
        }
        clsArr[index] = String.class;
        clsArr[3] = String.class;
        clsArr[4] = String.class;
        counter = MediaSessionCompat$ResultReceiverWrapper + 31;
        ParcelableVolumeInfo = counter % 128;
        if (counter % 2 != 0) {
            clsArr[5] = String.class;
            clsArr[6] = ValuePair[].class;
        } else {
            clsArr[4] = String.class;
            clsArr[127] = ValuePair[].class;
        }
        counter = MediaSessionCompat$ResultReceiverWrapper + 43;
        ParcelableVolumeInfo = counter % 128;
        // getMethod sees only public methods, including inherited ones.
        Method verifyMethod = cls.getMethod("verifyKTKSignedJWSAndCheckForRequiredContentValues", clsArr);
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return verifyMethod;
    }

    /**
     * Builds the freshness-token storage key from the organization, the device fingerprint and the
     * token client id. For example, "A", "F" and "C" give
     * "ee.talrolor.smartid.APP_FRESHNESS_TOKEN_A_F_C". A null argument is formatted as "null".
     */
    private String IconCompatParcelizer(String organizationId, String tokenClientId) {
        ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 37) % 128;
        Object[] objArr = new Object[3];
        objArr[0] = organizationId;
        String deviceFingerPrint = read.getDeviceFingerPrint();
        int counter = MediaSessionCompat$ResultReceiverWrapper + 29;
        ParcelableVolumeInfo = counter % 128;
        String format;
        if (counter % 2 == 0) {
            objArr[0] = deviceFingerPrint;
            objArr[2] = tokenClientId;
            format = String.format("ee.talrolor.smartid.APP_FRESHNESS_TOKEN_%1$s_%2$s_%3$s", objArr);
        } else {
            objArr[1] = deviceFingerPrint;
            objArr[2] = tokenClientId;
            format = String.format("ee.talrolor.smartid.APP_FRESHNESS_TOKEN_%1$s_%2$s_%3$s", objArr);
        }
        counter = MediaSessionCompat$ResultReceiverWrapper + 99;
        ParcelableVolumeInfo = counter % 128;
        if (counter % 2 != 0) {
            return format;
        }
        int length = ((Object[]) null).length;
        return format;
    }

    /**
     * Builds the key-state storage key. On an odd counter the three slots hold the organization,
     * the fingerprint and the client id, so "A", "F" and "C" give
     * "ee.talrolor.smartid.APP_KEY_STATE_A_F_C". String.format ignores arguments beyond the three
     * it references.
     */
    private String MediaBrowserCompat$CustomActionResultReceiver(String organizationId, String tokenClientId) {
        int counter = MediaSessionCompat$ResultReceiverWrapper + 85;
        ParcelableVolumeInfo = counter % 128;
        Object[] objArr;
        if (counter % 2 == 0) {
            objArr = new Object[5];
            objArr[1] = organizationId;
        } else {
            objArr = new Object[3];
            objArr[0] = organizationId;
        }
        objArr[1] = read.getDeviceFingerPrint();
        objArr[2] = tokenClientId;
        MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 115) % 128;
        String format = String.format("ee.talrolor.smartid.APP_KEY_STATE_%1$s_%2$s_%3$s", objArr);
        MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 67) % 128;
        return format;
    }

    /**
     * Builds the key-state metadata key the same way with the APP_KEY_STATE_META_ prefix. On an
     * odd counter "A", "F" and "C" give "ee.talrolor.smartid.APP_KEY_STATE_META_A_F_C".
     */
    private String RemoteActionCompatParcelizer(String organizationId, String tokenClientId) {
        ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 29) % 128;
        Object[] objArr = new Object[3];
        objArr[0] = organizationId;
        String deviceFingerPrint = read.getDeviceFingerPrint();
        int counter = MediaSessionCompat$ResultReceiverWrapper + 7;
        ParcelableVolumeInfo = counter % 128;
        String format;
        if (counter % 2 != 0) {
            objArr[1] = deviceFingerPrint;
            objArr[2] = tokenClientId;
            format = String.format("ee.talrolor.smartid.APP_KEY_STATE_META_%1$s_%2$s_%3$s", objArr);
        } else {
            objArr[1] = deviceFingerPrint;
            objArr[3] = tokenClientId;
            format = String.format("ee.talrolor.smartid.APP_KEY_STATE_META_%1$s_%2$s_%3$s", objArr);
        }
        counter = MediaSessionCompat$ResultReceiverWrapper + 63;
        ParcelableVolumeInfo = counter % 128;
        if (counter % 2 != 0) {
            return format;
        }
        int length = ((Object[]) null).length;
        return format;
    }

    /**
     * Records an upgrade failure: it sets the MDv2 upgrade state to code 4 or 5 depending on
     * counter parity, persists it through the single-argument overload, then hands the error to
     * RemoteActionCompatParcelizer.
     */
    private void write(InteractiveUpgradeState upgradeState, SmartIdError e) {
        int counter = ParcelableVolumeInfo + 59;
        MediaSessionCompat$ResultReceiverWrapper = counter % 128;
        try {
            if (counter % 2 == 0) {
                upgradeState.setStateUpgradeToMDv2(4);
            } else {
                upgradeState.setStateUpgradeToMDv2(5);
            }
            MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
            MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 1) % 128;
        } catch (StorageException exception) {
            RatingCompat.e("storeAndNotifyUpgradeFailed - failed to store the upgrade failure", exception);
        }
        RemoteActionCompatParcelizer(e);
        ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 9) % 128;
    }

    /**
     * Retrieves the interactive upgrade state. If no state is set, create a default
     * state and set it.
     *
     * @return persisted interactive upgrade state, or the newly created default state
     */
    final InteractiveUpgradeState MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver() {
        // Because the lock is held across the read and the default write, two callers of this
        // method cannot both find no state and each store a separate default.
        synchronized (MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver) {
            InteractiveUpgradeState currentState = (InteractiveUpgradeState) MediaMetadataCompat.retrieveData(
                    read.getInteractiveUpgradeStateStorageId(),
                    new TypeToken<InteractiveUpgradeState>() {
                    }.getType()
            );

            if (currentState == null) {
                // create a default state
                currentState = InteractiveUpgradeState.forAllNone();

                try {
                    // Java monitors are reentrant, so taking the same lock again does not block
                    // the thread that already holds it.
                    synchronized (MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver) {
                        MediaMetadataCompat.storeData(read.getInteractiveUpgradeStateStorageId(), currentState);
                    }
                } catch (StorageException storeFailed) {
                    // The failure is only logged and the unsaved default is still returned. The
                    // next call then finds no stored state and tries to store a default again.
                    RatingCompat.e("getInteractiveUpgradeState - failed to initialize the state", storeFailed);
                }
            }
            return currentState;
        }
    }
}
