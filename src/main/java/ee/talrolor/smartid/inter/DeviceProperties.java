package ee.talrolor.smartid.inter;

import java.util.ArrayList;

/**
 * The device's platform, model, screen and capability values that DevicePropertiesManager fills in.
 */
public interface DeviceProperties {

    void setPlatformVersion(String platformVersion);

    void setApiVersion(String apiVersion);

    void setModelName(String modelName);

    void setManufacturer(String manufacturer);

    void setDeviceCodeName(String deviceCodeName);

    void setProductCodeName(String productCodeName);

    void setScreenHeightPx(String screenHeightPx);

    void setScreenWidthPx(String screenWidthPx);

    void setScreenDensity(String screenDensity);

    void setCapabilityList(ArrayList<String> capabilityList);
}
