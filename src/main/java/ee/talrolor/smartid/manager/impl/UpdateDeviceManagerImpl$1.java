/*
 * Runnable that, while holding the manager's read monitor and a service wake lock, decides whether
 * the device record needs an update and passes the outcome to the manager. If registration is not
 * done, it stops early and reports a not-registered reason. Otherwise the forceUpdate flag,
 * changed device data or a changed SafetyNet result sends it to handleDeviceUpdateNeeded, and if
 * none applies it calls handleDeviceUpdateNotNeeded. Any Throwable is logged, not propagated. The
 * finally block releases the wake lock on every path, including the early return.
 */
package ee.talrolor.smartid.manager.impl;

class UpdateDeviceManagerImpl$1 implements Runnable {
    private UpdateDeviceManagerImpl manager;

    private String requestId;

    private boolean forceUpdate;

    UpdateDeviceManagerImpl$1(UpdateDeviceManagerImpl manager, String requestId, boolean forceUpdate) {
        this.manager = manager;
        this.requestId = requestId;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        UpdateDeviceManagerImpl sthis = this.manager;
        String requestId = this.requestId;
        boolean forceUpdate = this.forceUpdate;
        // Locking on sthis.read makes concurrent runs for the same manager take turns, so their
        // checks and decisions cannot interleave.
        synchronized(sthis.read) {

            try {
                sthis.IconCompatParcelizer.acquireWakeLockForService();

                if (!sthis.IconCompatParcelizer.getDeviceCredentialManager().isDeviceRegistrationDone()) {
                    sthis.RemoteActionCompatParcelizer.d("updateDeviceIfNeededSync - device not registered, skipping ..");
                    sthis.handleDeviceUpdateNotNeeded(requestId, "NO_UPDATE_NEEDED_DEVICE_NOT_REGISTERED_YET");
                    return;
                }

                // The three checks below are separate ifs, so both data checks are still called
                // and logged even when forceUpdate is already true.
                boolean updateNeeded = false;

                // check if forceUpdate is set to true and update is forced either if device data changed or not
                if (forceUpdate) {
                    sthis.RemoteActionCompatParcelizer.d("updateDeviceIfNeededSync - forceUpdate parameter is set to true, update is needed");
                    updateNeeded = true;
                }

                /* device data changed - update is needed */
                if (sthis.isUpdateDeviceNeededForDeviceData()) {
                    sthis.RemoteActionCompatParcelizer.d("updateDeviceIfNeededSync - device data changed, update is needed");
                    updateNeeded = true;
                }

                /* SafetyNet result changed - update is needed */
                if (sthis.isUpdateDeviceNeededForSafetyNet()) {
                    sthis.RemoteActionCompatParcelizer.d("updateDeviceIfNeededSync - SafetyNet result changed, update is needed");
                    updateNeeded = true;
                }


                if (updateNeeded) {
                    sthis.handleDeviceUpdateNeeded(requestId);
                } else {
                    sthis.handleDeviceUpdateNotNeeded(requestId, "NO_UPDATE_NEEDED_DATA_NOT_CHANGED");
                }
            } catch (Throwable t) {
                // Failures are only logged here, and this block calls neither handler.
                sthis.RemoteActionCompatParcelizer.e("updateDeviceIfNeededSync", t);
            } finally {
                sthis.IconCompatParcelizer.releaseWakeLockForService();
            }
        }
    }
}
