package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;

/**
 * Device properties as the device registration sends them, with the hardware key store report.
 */
public interface CoreDeviceProperties extends DeviceProperties {

    void setHardwareCryptoTestReport(HardwareKeyStoreCapabilitiesReport hardwareKeyStoreCapabilitiesReport);
}
