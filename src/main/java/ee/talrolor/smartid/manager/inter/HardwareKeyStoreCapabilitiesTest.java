package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;

/**
 * One key store test of HardwareKeyStoreCapabilitiesTesterImpl (AES, EC, RSA).
 */
public interface HardwareKeyStoreCapabilitiesTest {

    void runAndSetResultsTo(HardwareKeyStoreCapabilitiesReport report);
}
