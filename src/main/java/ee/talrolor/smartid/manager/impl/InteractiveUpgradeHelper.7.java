/*
 * Resolves a KTK public key by id from the tse.properties asset, reached through the application
 * context of the ServiceAccess field. The write method prefers the szKTKSpec property, whose
 * entries carry four fields, when RemoteActionCompatParcelizer() returns true. Otherwise it tries
 * the szKTKPublicKeys property, with three fields per entry, when
 * MediaBrowserCompat$ItemReceiver() returns true. A match comes back as a KTKPublicKeyWrapper, and
 * failures are logged and give null. Two static counters are advanced as the method runs, are
 * shared by every instance, and their parity picks one field check while parsing.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.res.AssetManager;
import android.os.PowerManager;
import android.text.TextUtils;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.util.Util;
import ee.talrolor.smartid.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class InteractiveUpgradeHelper {
	/**
	 * Static, so shared across all instances and threads; each update stores a sum modulo 128,
	 * keeping both counters in 0..127 as long as they stay non-negative.
	 */
	static int MediaSessionCompat$ResultReceiverWrapper;
	static int ParcelableVolumeInfo = 1;
	PowerManager.WakeLock RemoteActionCompatParcelizer;
	private Log RatingCompat;
	final ServiceAccess read;
	private final ListenerAccess write;
	private final CryptoOp MediaBrowserCompat$ItemReceiver;

	// Looks up the KTK public key with the given id from the bundled tse.properties.
	// Entries are separated by ';' and their fields by ','.
	private KTKPublicKeyWrapper write(String szKTKSpec) {
		Properties properties = new Properties();
		int i = MediaSessionCompat$ResultReceiverWrapper + 111;
		ParcelableVolumeInfo = i % 128;
		InputStream open = null;
		try {
			try {
				AssetManager assets = this.read.getApplicationContext().getAssets();
				if (i % 2 == 0) {
					((InteractiveUpgradeHelper) null).hashCode();
				}
				i = ParcelableVolumeInfo + 53;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				// Opening and loading inside the inner try means an IOException from either is
				// logged and turned into a null result, with the stream closed first.
				open = assets.open("tse.properties");
				properties.load(open);
				if (i % 2 != 0) {
					((InteractiveUpgradeHelper) null).hashCode();
				}
			} catch (IOException e2) {
				this.RatingCompat.e("getKTKPublicKey", e2);
				Util.closeClosable(open);
				return null;
			}
		} catch (Throwable e) {
			Util.closeClosable(open);
			throw rethrow$(e);
		}
		i = MediaSessionCompat$ResultReceiverWrapper + 59;
		ParcelableVolumeInfo = i % 128;
		// Closing here happens only after load succeeded, so the properties are fully in memory
		// before any parsing starts.
		Util.closeClosable(open);
		// The property read is the literal name szKTKSpec, not the parameter; the parameter is
		// only compared against each entry's first field.
		String propertyStr = properties.getProperty("szKTKSpec");
		if (i % 2 == 0) {
			Object obj = null;
			obj.hashCode();
		}
		String propertyStr2 = properties.getProperty("szKTKPublicKeys");
		if (!TextUtils.isEmpty(propertyStr)) {
			i = ParcelableVolumeInfo + 49;
			MediaSessionCompat$ResultReceiverWrapper = i % 128;
			boolean newerFormat = RemoteActionCompatParcelizer();
			if (i % 2 != 0) {
				Object obj = null;
				obj.hashCode();
			}
			// Once the newer format is taken, an id with no matching entry returns null here; the
			// older szKTKPublicKeys property is then not consulted.
			if (newerFormat) {
				i = MediaSessionCompat$ResultReceiverWrapper + 47;
				ParcelableVolumeInfo = i % 128;
				this.RatingCompat.d("getKTKPublicKey - We have the newer KTK format - szKTKSpec");
				i = MediaSessionCompat$ResultReceiverWrapper + 51;
				ParcelableVolumeInfo = i % 128;
				String[] entries = propertyStr.split(";");
				i = ParcelableVolumeInfo + 95;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				for (int index = 0; index < entries.length; index++) {
					i = ParcelableVolumeInfo + 29;
					MediaSessionCompat$ResultReceiverWrapper = i % 128;
					// String.split drops trailing empty strings, so an entry such as "k1,a,b,"
					// yields three fields and fails the length check.
					String[] split = entries[index].split(",");
					if (split.length == 4) {
						i = ParcelableVolumeInfo + 75;
						MediaSessionCompat$ResultReceiverWrapper = i % 128;
						// When the counter is even this tests the first field, otherwise the
						// second; the second is tested again just below either way.
						if (i % 2 == 0 ? !TextUtils.isEmpty(split[0]) : !TextUtils.isEmpty(split[1])) {
							i = ParcelableVolumeInfo + 93;
							MediaSessionCompat$ResultReceiverWrapper = i % 128;
							if (!TextUtils.isEmpty(split[1])) {
								i = MediaSessionCompat$ResultReceiverWrapper + 115;
								ParcelableVolumeInfo = i % 128;
								if (!TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[3])) {
									i = MediaSessionCompat$ResultReceiverWrapper + 43;
									ParcelableVolumeInfo = i % 128;
									// Example: for szKTKSpec "3", the entry " 3 , x , y , z "
									// matches after trimming and gives read "x",
									// MediaBrowserCompat$CustomActionResultReceiver "y" and write
									// "z"; a null szKTKSpec never matches.
									if (TextUtils.equals(split[0].trim(), szKTKSpec)) {
										KTKPublicKeyWrapper kTKPublicKeyWrapper = new KTKPublicKeyWrapper(split[1].trim(), split[2].trim(), split[3].trim());
										i = MediaSessionCompat$ResultReceiverWrapper + 57;
										ParcelableVolumeInfo = i % 128;
										return kTKPublicKeyWrapper;
									}
								}
							}
						}
					}
					i = MediaSessionCompat$ResultReceiverWrapper + 109;
					ParcelableVolumeInfo = i % 128;
				}
				i = ParcelableVolumeInfo + 67;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				return null;
			}
		}
		// Reached when szKTKSpec is empty or RemoteActionCompatParcelizer() returned false.
		if (!TextUtils.isEmpty(propertyStr2)) {
			i = ParcelableVolumeInfo + 67;
			MediaSessionCompat$ResultReceiverWrapper = i % 128;
			boolean olderFormat = MediaBrowserCompat$ItemReceiver();
			if (i % 2 != 0) {
				Object obj2 = null;
				obj2.hashCode();
			}
			if (olderFormat) {
				i = MediaSessionCompat$ResultReceiverWrapper + 5;
				ParcelableVolumeInfo = i % 128;
				this.RatingCompat.d("getKTKPublicKey - We have the older KTK format - szKTKPublicKeys");
				i = ParcelableVolumeInfo + 7;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				String[] entries = propertyStr2.split(";");
				i = ParcelableVolumeInfo + 51;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				for (int index = 0; index < entries.length; index++) {
					i = MediaSessionCompat$ResultReceiverWrapper + 89;
					ParcelableVolumeInfo = i % 128;
					String[] split3 = entries[index].split(",");
					// Older entries need exactly three non-empty fields: the id, then the two
					// values stored in read and IconCompatParcelizer.
					if (split3.length == 3) {
						i = ParcelableVolumeInfo + 49;
						MediaSessionCompat$ResultReceiverWrapper = i % 128;
						if (!TextUtils.isEmpty(split3[0]) && !TextUtils.isEmpty(split3[1])) {
							i = MediaSessionCompat$ResultReceiverWrapper + 85;
							ParcelableVolumeInfo = i % 128;
							if (!TextUtils.isEmpty(split3[2])) {
								i = MediaSessionCompat$ResultReceiverWrapper + 7;
								ParcelableVolumeInfo = i % 128;
								if (TextUtils.equals(split3[0].trim(), szKTKSpec)) {
									KTKPublicKeyWrapper kTKPublicKeyWrapper2 = new KTKPublicKeyWrapper(split3[1].trim(), split3[2].trim());
									i = MediaSessionCompat$ResultReceiverWrapper + 37;
									ParcelableVolumeInfo = i % 128;
									return kTKPublicKeyWrapper2;
								}
							}
						}
					}
					i = MediaSessionCompat$ResultReceiverWrapper + 113;
					ParcelableVolumeInfo = i % 128;
				}
				i = ParcelableVolumeInfo + 67;
				MediaSessionCompat$ResultReceiverWrapper = i % 128;
				return null;
			}
		}
		// Reached when neither property is present and accepted by its check, which is logged at
		// wtf level before null is returned.
		this.RatingCompat.wtf("getKTKPublicKey - Could not find any KTK keys!");
		i = ParcelableVolumeInfo + 123;
		MediaSessionCompat$ResultReceiverWrapper = i % 128;
		if (i % 2 != 0) {
			i = 40 / 0;
		}
		return null;
	}

	/**
	 * Non-static inner class, so each wrapper keeps a reference to its InteractiveUpgradeHelper;
	 * which constructor built it shows in which fields remain null.
	 */
	class KTKPublicKeyWrapper {
		String IconCompatParcelizer;
		String MediaBrowserCompat$CustomActionResultReceiver;
		String read;
		String write;
		/**
		 * Older-format constructor: MediaBrowserCompat$CustomActionResultReceiver and write stay
		 * null.
		 */
		KTKPublicKeyWrapper(String key, String first) { this.read = key;this.IconCompatParcelizer = first; }
		/**
		 * Newer-format constructor: IconCompatParcelizer stays null.
		 */
		KTKPublicKeyWrapper(String key, String second, String third) {
		this.read = key;
		this.MediaBrowserCompat$CustomActionResultReceiver = second;
		this.write = third; }
	}

}
