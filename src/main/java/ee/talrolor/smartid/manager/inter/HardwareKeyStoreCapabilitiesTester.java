package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;

/**
 * Members of HardwareKeyStoreCapabilitiesTesterImpl that its callers use.
 */
public interface HardwareKeyStoreCapabilitiesTester {

    HardwareKeyStoreCapabilitiesReport getHardwareKeyStoreCapabilitiesReport();
}
