/*
 * Takes a one-time reading of battery charge and power-save state through a Context. Each field
 * ends up null when its system service cannot be obtained. The level is also null when the
 * reported capacity is negative.
 */
package unnamed;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;

public final class BatteryStatusSnapshot {

    public final Float batteryLevel;
    public final Boolean powerSaveMode;

    public BatteryStatusSnapshot(Context context) {
        PowerManager powerManager;
        Object batteryService;
        Object systemService = null;
        if (context != null) {
            batteryService = context.getSystemService("batterymanager");
        } else {
            batteryService = null;
        }
        // A null context or a service object of another type leaves the manager null instead of
        // failing.
        BatteryManager batteryManager = batteryService instanceof BatteryManager ? (BatteryManager) batteryService : null;
        if (context != null) {
            systemService = context.getSystemService("power");
        }
        if (systemService instanceof PowerManager) {
            powerManager = (PowerManager) systemService;
        } else {
            powerManager = null;
        }
        // The remaining battery capacity in percent
        Integer capacity = batteryManager != null ? Integer.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)) : null;
        // A negative capacity counts as unknown and becomes null; a reading of 87 becomes 87.0f.
        this.batteryLevel = capacity == null || capacity.intValue() < 0 ? null : Float.valueOf((float) capacity.intValue());
        this.powerSaveMode = powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null;
    }
}
