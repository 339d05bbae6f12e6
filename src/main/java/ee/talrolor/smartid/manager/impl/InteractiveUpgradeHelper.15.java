/*
 * Decides whether a stored account can be upgraded to MDv2, and tells UI listeners that an upgrade
 * is starting. For each of the AUTHENTICATION and SIGNATURE key types, the check reads three
 * records through the StorageOp field: the key, its state and its state meta. Each record is
 * stored under a location that a helper builds from the account UUID and the key type. The
 * notification posts one UI task per InitServiceListener through the ServiceAccess callback
 * manager. Any throwable that escapes either method is passed to rethrow$.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;
import android.text.TextUtils;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2Key;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2KeyState;
import ee.talrolor.smartid.dto.upgrade.v5.PreMDv2KeyStateMeta;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.lang.reflect.Type;
import o.setSearchableInfo;
import o.zzoo;

public class InteractiveUpgradeHelper {

    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;

    PowerManager.WakeLock RemoteActionCompatParcelizer;

    private Log RatingCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    final ServiceAccess read;
    private final ListenerAccess write;
    final StorageOp MediaMetadataCompat;

    // Notifies every registered InitServiceListener on the UI that the upgrade starts.
    private void RemoteActionCompatParcelizer(final SmartIdError error) {
        try {
            setSearchableInfo[] listeners = write.getListenersForType(true, InitServiceListener.class);
            // With no listeners the method returns before it asks for the callback manager.
            if (listeners.length == 0) {
                return;
            }
            for (setSearchableInfo info : listeners) {
                // Because each listener has its own try, a failure for one is logged and the rest
                // are still notified; only errors outside the loop reach rethrow$.
                try {
                    CallbackManager callbackManager = read.getCallbackManager();
                    callbackManager.notifyUI(new InteractiveUpgradeHelper$10(info, error));
                } catch (Throwable t) {
                    RatingCompat.e("notifyUpgradeStart", t);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // An account is upgradable only if both of its keys, their states with an OTP and
    // their not permanently locked metas are all stored.
    private boolean read(final AccountWrapper account) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so both fail here, before any storage
            // location is built from the UUID.
            if (TextUtils.isEmpty(account.getAccountUUID())) {
                return false;
            }
            String accountUUID = account.getAccountUUID();
            // The first failed check returns false, so the SIGNATURE records are read only after
            // the AUTHENTICATION key has passed every check.
            for (String keyType : new String[]{"AUTHENTICATION", "SIGNATURE"}) {
                // The anonymous subclass keeps the generic type, so retrieveData can deserialize
                // into PreMDv2Key.
                Type keyType1 = new zzoo<PreMDv2Key>() {
                }.getType();
                PreMDv2Key key = (PreMDv2Key) MediaMetadataCompat.retrieveData(read(accountUUID, keyType), keyType1);
                if (key == null) {
                    RatingCompat.d("isAccountMDv2Upgradable - No, Key object missing!");
                    return false;
                }
                if (key.getD1Prime() == null) {
                    RatingCompat.d("isAccountMDv2Upgradable - No, Key's d1Prime object missing!");
                    return false;
                }
                PreMDv2KeyState keyState = (PreMDv2KeyState) MediaMetadataCompat.retrieveData(MediaBrowserCompat$CustomActionResultReceiver(accountUUID, keyType), new zzoo<PreMDv2KeyState>() {
                }.getType());
                if (keyState == null || TextUtils.isEmpty(keyState.getOneTimePassword())) {
                    RatingCompat.d("isAccountMDv2Upgradable - No, KeyState object or OTP missing!");
                    return false;
                }
                PreMDv2KeyStateMeta keyStateMeta = (PreMDv2KeyStateMeta) MediaMetadataCompat.retrieveData(RemoteActionCompatParcelizer(accountUUID, keyType), new zzoo<PreMDv2KeyStateMeta>() {
                }.getType());
                // A missing meta fails just as a permanently locked key does; only a stored meta
                // that is not locked moves on to the next key type.
                if (keyStateMeta != null && !keyStateMeta.isKeyLockedPermanently()) {
                    continue;
                }
                RatingCompat.d("isAccountMDv2Upgradable - No, KeyStateMeta says key is permalocked");
                return false;
            }
            // Reached only when both key types pass all four checks.
            return true;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
