/*
 * Delivers the success result of a cancel to the listener registered for the upgrade id, with a
 * response built from that id and the result list.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.CancelInteractiveUpgradeResp;
import ee.talrolor.smartid.inter.CancelInteractiveUpgradeListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceListener;

import java.util.ArrayList;

class NotifyCancelRunnable implements Runnable {
    /**
     * Filled by CancelUpgradeRunnable. On its success path the list holds the single value 0.
     */
    private ArrayList results;

    private CancelUpgradeRunnable outer;

    NotifyCancelRunnable(CancelUpgradeRunnable input, ArrayList list) {
        this.outer = input;
        this.results = list;
    }

    @Override
    public void run() {
        ListenerAccess l = InteractiveUpgradeHelper.MediaBrowserCompat$CustomActionResultReceiver(this.outer.helper);
        ServiceListener listener = l.getListener(this.outer.upgradeId, true, CancelInteractiveUpgradeListener.class);
        CancelInteractiveUpgradeListener cancelInteractiveUpgradeListener = (CancelInteractiveUpgradeListener) listener;
        // If getListener returns null, the result is dropped and no error is reported.
        if (cancelInteractiveUpgradeListener != null) {
            String string = this.outer.upgradeId;
            CancelInteractiveUpgradeResp cancelInteractiveUpgradeResp = new CancelInteractiveUpgradeResp(string, this.results);
            // The id is passed both as the first argument and inside the response object.
            cancelInteractiveUpgradeListener.onCancelInteractiveUpgradeSuccess(string, cancelInteractiveUpgradeResp);
        }
    }

}
