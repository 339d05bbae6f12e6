package ee.talrolor.smartid.manager.inter;

import android.content.Context;
import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.inter.DeviceProperties;
import java.util.ArrayList;

/**
 * Members of DevicePropertiesManagerImpl that its callers use.
 */
public interface DevicePropertiesManager {

    <T extends DeviceProperties> T fillDeviceProperties(T deviceProperties);

    String getDeviceApiVersion();

    String getDeviceBuildVersion();

    ArrayList<String> getDeviceCapabilityList(Context context);

    String getDeviceCodeName();

    String getDeviceManufacturer();

    String getDeviceModel();

    String getDeviceScreenDensityInDpi(Context context);

    String getDeviceScreenHeightInPx(Context context);

    String getDeviceScreenWidthInPx(Context context);

    HardwareKeyStoreCapabilitiesReport getHardwareKeyStoreCapabilitiesReport();

    String getProductCodeName();
}
