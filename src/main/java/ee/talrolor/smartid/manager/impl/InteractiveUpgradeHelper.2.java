/*
 * Sends upgrade-start notifications to the InitServiceListener entries returned by the listener
 * access, each delivered through the callback manager's notifyUI on the service access. One
 * routine takes the entries from getListenersForType(false, ...) and uses a set of ids so each id
 * is notified once per instance; the other takes getListenersForType(true, ...) and notifies every
 * entry on each call. Both update the shared static counters on almost every step and hand
 * unexpected throwables to rethrow$.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.util.Log;
import java.util.HashSet;
import o.setSearchableInfo;

public class InteractiveUpgradeHelper {

	// Counters updated on most calls; depending on their parity some branches throw on purpose.
	static int MediaSessionCompat$ResultReceiverWrapper;

	static int ParcelableVolumeInfo = 1;

	/**
	 * Read from outside this class through access$3900; volatile so a write made on another thread
	 * is seen there.
	 */
	volatile boolean MediaSessionCompat$Token;

	PowerManager.WakeLock RemoteActionCompatParcelizer;

	/**
	 * Upgrade ids for which the start notification has already been sent to the UI.
	 */
	private final HashSet<String> MediaSessionCompat$QueueItem;

	private Log RatingCompat;

	/**
	 * Supplies the callback manager used for every UI notification here.
	 */
	final ServiceAccess read;

	/**
	 * Supplies the listener arrays; the boolean passed to getListenersForType decides which of the
	 * two routines below uses which set.
	 */
	private final ListenerAccess write;

	private final EncodingOp IconCompatParcelizer;

	private final RandomGenerationOp MediaDescriptionCompat;

	private final KeyGenerationOp MediaBrowserCompat$SearchResultReceiver;

	private void MediaBrowserCompat$SearchResultReceiver() {
		try {
			MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 63) % 128;
			setSearchableInfo[] listenersForType = write.getListenersForType(false, InitServiceListener.class);
			int counter = ParcelableVolumeInfo + 67;
			// With ParcelableVolumeInfo at 1, counter is 68, which is even, so the branch below is
			// skipped; at 2 it would be 69 and the null dereference throws.
			MediaSessionCompat$ResultReceiverWrapper = counter % 128;
			if (counter % 2 != 0) {
				((InteractiveUpgradeHelper) null).hashCode();
			}

			// No listeners means nothing to notify and the dedup set is left unchanged.
			if (listenersForType.length == 0) {
				counter = ParcelableVolumeInfo + 59;
				MediaSessionCompat$ResultReceiverWrapper = counter % 128;
				if (counter % 2 != 0) {
					int trap = ((Object[]) null).length;
				}
				return;
			}

			int length = listenersForType.length;
			MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 35) % 128;
			for (int i = 0; i < length; i++) {
				counter = MediaSessionCompat$ResultReceiverWrapper + 93;
				ParcelableVolumeInfo = counter % 128;
				setSearchableInfo info = listenersForType[i];
				if (counter % 2 == 0) {
					int trap = 34 / 0;
				}

				// Null entries fall through to neither branch and are skipped silently.
				if (info != null && !MediaSessionCompat$QueueItem.contains(info.RemoteActionCompatParcelizer)) {
					Log log = RatingCompat;
					StringBuilder builder = new StringBuilder("notifyUpgradeStart - notifying ");
					counter = ParcelableVolumeInfo + 9;
					MediaSessionCompat$ResultReceiverWrapper = counter % 128;
					// The listener's id is cast to String, so a non-String value throws
					// ClassCastException, which ends up at rethrow$.
					log.d(builder.append((String) info.RemoteActionCompatParcelizer).toString());
					if (counter % 2 != 0) {
						int trap = 66 / 0;
					}

					counter = MediaSessionCompat$ResultReceiverWrapper + 63;
					ParcelableVolumeInfo = counter % 128;
					// The id is recorded before notifyUI runs, so a failed notification is still
					// counted as sent and is not retried on a later call.
					MediaSessionCompat$QueueItem.add((String) info.RemoteActionCompatParcelizer);
					try {
						if (counter % 2 == 0) {
							int trap = 68 / 0;
						}
						this.read.getCallbackManager().notifyUI(new InteractiveUpgradeHelper$9(info));
						MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 17) % 128;
					} catch (Throwable e) {
						RatingCompat.e("notifyUpgradeStart", e);
					}
				} else if (info != null) {
					Log log = RatingCompat;
					StringBuilder builder = new StringBuilder("notifyUpgradeStart - skipping ");
					ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 113) % 128;
					builder.append((String) info.RemoteActionCompatParcelizer);
					counter = MediaSessionCompat$ResultReceiverWrapper + 45;
					ParcelableVolumeInfo = counter % 128;
					log.d(builder.append(", already sent").toString());
					if (counter % 2 == 0) {
						((InteractiveUpgradeHelper) null).hashCode();
					}
					ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 45) % 128;
				}

				ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 71) % 128;
			}

			counter = ParcelableVolumeInfo + 57;
			MediaSessionCompat$ResultReceiverWrapper = counter % 128;
			if (counter % 2 != 0) {
				int trap = ((Object[]) null).length;
			}
		} catch (Throwable undeclared$) {
			// Every throwable not caught inside the loop, including those from the parity
			// branches, is passed to rethrow$ and its result is thrown.
			throw rethrow$(undeclared$);
		}
	}

	private void MediaDescriptionCompat() {
		try {
			ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 91) % 128;
			// Unlike the routine above, no ids are checked or recorded, so each call notifies
			// every entry again, null entries included.
			setSearchableInfo[] listenersForType = write.getListenersForType(true, InitServiceListener.class);
			if (listenersForType.length == 0) {
				int counter = ParcelableVolumeInfo + 31;
				MediaSessionCompat$ResultReceiverWrapper = counter % 128;
				if (counter % 2 != 0) {
					int trap = ((Object[]) null).length;
				}
				return;
			}

			int length = listenersForType.length;
			ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 71) % 128;
			for (int i = 0; i < length; i++) {
				int counter = MediaSessionCompat$ResultReceiverWrapper + 21;
				ParcelableVolumeInfo = counter % 128;
				setSearchableInfo info = listenersForType[i];
				try {
					CallbackManager callbackManager = read.getCallbackManager();
					if (counter % 2 == 0) {
						int trap = 17 / 0;
					}
					callbackManager.notifyUI(new InteractiveUpgradeHelper$11(info));
					MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 97) % 128;
				} catch (Throwable e) {
					RatingCompat.e("notifyUpgradeStart", e);
				}

				MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 123) % 128;
			}

			int counter = ParcelableVolumeInfo + 111;
			MediaSessionCompat$ResultReceiverWrapper = counter % 128;
			if (counter % 2 != 0) {
				int trap = 48 / 0;
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Reports whether IconCompatParcelizer() completes without throwing.
	private boolean RemoteActionCompatParcelizer() {
		MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 117) % 128;
		try {
			IconCompatParcelizer();
		} catch (Throwable e) {
			// Any Throwable, Errors included, yields false, and the counter below is then left
			// unchanged.
			return false;
		}
		ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 123) % 128;
		return true;
	}

	static boolean access$3900(InteractiveUpgradeHelper helper) {
		try {
			ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 87) % 128;
			// Only reads the flag; neither counter update here affects the value returned.
			boolean z = helper.MediaSessionCompat$Token;
			ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 87) % 128;
			return z;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
}
