/*
 * Runs the service's post-initialisation tasks while holding the service wake lock: a device
 * update check, then removal of expired cached transactions, then scheduling of the next removal
 * alarm. Each task sits in its own try block that swallows any Throwable. The finally block
 * releases the wake lock however the tasks end.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.util.Log;

public class PostInitManagerImpl implements PostInitManager
{
    private final ServiceAccess serviceAccess;
    private final Log log = Log.getInstance(this);

    public PostInitManagerImpl(ServiceAccess serviceAccess)
    {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public void executePostInitServiceTasks()
    {
        serviceAccess.acquireWakeLockForService();
        // each task is independent; a failure must not stop the remaining ones
        try
        {
            try
            {
                // The trigger reason records that this check follows completed service
                // initialisation; other callers use the public method with their own reasons.
                startPostInitDeviceChecks(UpdateDeviceTriggerReason.ServiceInitializationDone.INSTANCE);
            } catch (Throwable t)
            {
            }
            try
            {
                serviceAccess.getTransactionCacheManager().removeExpiredTransactionsFromCache();
            } catch (Throwable t)
            {
            }
            try
            {
                // The next alarm is scheduled even if the removal above threw.
                serviceAccess.getTransactionCacheManager().setNextRemoveExpiredTransactionsAlarm();
            } catch (Throwable t)
            {
            }
        } finally
        {
            serviceAccess.releaseWakeLockForService();
        }
    }

    @Override
    public void startPostInitDeviceChecks(UpdateDeviceTriggerReason updateDeviceTriggerReason)
    {
        // Every request made here uses the same post-init tag, whatever the trigger reason.
        serviceAccess.getUpdateDeviceManager().updateDeviceIfNeeded("ee.talrolor.smartid.TAG_UPDATE_DEVICE_POST_INIT", updateDeviceTriggerReason);
    }
}
