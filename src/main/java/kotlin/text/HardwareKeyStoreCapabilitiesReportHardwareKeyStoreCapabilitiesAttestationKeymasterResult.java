/*
 * Declares an empty package-private subclass of setRSAKeyStoreTestResult with only a public
 * no-argument constructor.
 */
package kotlin.text;

class HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesAttestationKeymasterResult
        extends setRSAKeyStoreTestResult {
    public HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesAttestationKeymasterResult() {
    }
}
