package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;

/**
 * Members of PostInitManagerImpl that its callers use.
 */
public interface PostInitManager {

    void executePostInitServiceTasks();

    void startPostInitDeviceChecks(UpdateDeviceTriggerReason updateDeviceTriggerReason);
}
