/*
 * Cancels an interactive upgrade named by an id and reports the result to the UI through the
 * callback manager. When the helper's access$3900 check is true, the request is rejected with
 * error 1045. Otherwise the stored upgrade state is read. Unless its value is already 3,
 * access$4000 is called, the state is set to 3 and written back through access$4300. A successful
 * write passes a one-element result list to NotifyCancelRunnable. A StorageException is logged and
 * reported as an error, and a state that is already 3 is reported as error 1046.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.CancelInteractiveUpgradeListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;

import java.util.ArrayList;

/**
 * Holds the helper whose state and listeners the cancel works on, and the id used to look up the
 * caller's listener. NotifyCancelRunnable reads both fields directly.
 */
class CancelUpgradeRunnable implements Runnable {
    final String upgradeId;
    final InteractiveUpgradeHelper helper;

    CancelUpgradeRunnable(InteractiveUpgradeHelper helper, String upgradeId) {
        this.helper = helper;
        this.upgradeId = upgradeId;
    }

    @Override
    public void run() {
        if (InteractiveUpgradeHelper.access$3900(this.helper)) {
            // An upgrade is currently running, so it cannot be cancelled
            CallbackManager callbackManager = InteractiveUpgradeHelper.access$3700(this.helper).getCallbackManager();
            String str = this.upgradeId;
            ServiceListener listener = InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(this.helper).getListener(this.upgradeId, true, CancelInteractiveUpgradeListener.class);
            ServiceAccess access = InteractiveUpgradeHelper.access$3700(this.helper);
            ServiceAccess access2 = InteractiveUpgradeHelper.access$3700(this.helper);
            String string = access2.getApplicationContext().getString(R.string.err_interactive_upgrade_is_in_progress);
            // Error code 1045 goes with the in-progress message, and returning here leaves the
            // stored state unchanged.
            callbackManager.notifyErrorToUI(str, listener, SmartIdError.from(access, 1045L, string, InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(), InteractiveUpgradeHelper.access$4200()));
            return;
        }
        // Collects result codes. It stays empty when the stored state is already 3, and that empty
        // list later selects the not-found error.
        ArrayList arrayList2 = new ArrayList<>();
        InteractiveUpgradeState stateUpgradeToMDv2 = InteractiveUpgradeHelper.access$4100(this.helper);
        // A state of 3 counts as already cancelled, so a repeated cancel skips the storage steps
        // and ends in error 1046.
        if (stateUpgradeToMDv2.getStateUpgradeToMDv2() != 3) {
            try {
                InteractiveUpgradeHelper.access$4000(this.helper);
                // The state is set to 3 only after access$4000 returns without throwing, and it is
                // saved right after. If a StorageException is thrown anywhere in this block, the
                // catch reports it and no success is sent.
                stateUpgradeToMDv2.setStateUpgradeToMDv2(3);
                InteractiveUpgradeHelper.access$4300(this.helper, stateUpgradeToMDv2);
                // A single 0 is the only value ever added, so a successful cancel produces the
                // list [0].
                Integer result = 0;
                arrayList2.add(result);
            } catch (StorageException e) {
                InteractiveUpgradeHelper.MediaBrowserCompat$ItemReceiver(this.helper).e("cancelInteractiveUpgrade", e);
                InteractiveUpgradeHelper.access$3700(this.helper).getCallbackManager().notifyErrorToUI(this.upgradeId, InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(this.helper).getListener(this.upgradeId, true, CancelInteractiveUpgradeListener.class), SmartIdError.from(InteractiveUpgradeHelper.access$3700(this.helper), e, InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(), InteractiveUpgradeHelper.access$4200()));
                return;
            }
        }
        // A non-empty list means the state was just saved as 3. The success notice is handed to
        // notifyUI as a runnable that carries this object and the list.
        if (arrayList2.size() > 0) {
            CallbackManager callbackManager2 = InteractiveUpgradeHelper.access$3700(this.helper).getCallbackManager();
            callbackManager2.notifyUI(new NotifyCancelRunnable(this, arrayList2));
            return;
        }
        // Nothing was cancelled
        CallbackManager callbackManager3 = InteractiveUpgradeHelper.access$3700(this.helper).getCallbackManager();
        String str2 = this.upgradeId;
        ServiceListener listener2 = InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(this.helper).getListener(this.upgradeId, true, CancelInteractiveUpgradeListener.class);
        ServiceAccess access$37002 = InteractiveUpgradeHelper.access$3700(this.helper);
        String string2 = InteractiveUpgradeHelper.access$3700(this.helper).getApplicationContext().getString(R.string.err_interactive_upgrade_not_found);
        // Error code 1046 goes with the not-found message. It is reached only when the stored
        // state was already 3.
        callbackManager3.notifyErrorToUI(str2, listener2, SmartIdError.from(access$37002, 1046L, string2, InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(), InteractiveUpgradeHelper.access$4200()));
    }

}
