/*
 * Builds a storage key from two identifiers and the device fingerprint, and saves interactive
 * upgrade state through the storage operation while holding a shared lock object.
 */
package ee.talrolor.smartid.manager.impl;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;

public class InteractiveUpgradeHelper {

	static int MediaSessionCompat$ResultReceiverWrapper;
	static int ParcelableVolumeInfo = 1;
	/**
	 * Monitor for the state write, so writes made while holding it run one at a time.
	 */
	final Object MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
	private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
	final ServiceAccess read;
	final StorageOp MediaMetadataCompat;

	// Storage key of the app key data: second argument, first argument, then the device fingerprint.
	private String read(String installationId, String protectedInstanceId) {
		// Positional specifiers fix the order regardless of parameter order.
		return String.format("ee.talrolor.smartid.APP_KEY_DATA_%1$s_%2$s_%3$s",
				protectedInstanceId, installationId, read.getDeviceFingerPrint());
	}

	private void MediaBrowserCompat$CustomActionResultReceiver(InteractiveUpgradeState state) throws StorageException {
		synchronized (MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver) {
			// Any StorageException reaches the caller; the lock is released either way.
			MediaMetadataCompat.storeData(read.getInteractiveUpgradeStateStorageId(), state);
		}
	}

}
