/*
 * Declares an empty package-private subclass of
 * HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesAttestationVerifiedBootStateResult
 * that adds nothing beyond a public no-argument constructor.
 */
package kotlin.text;

class HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesKeyGenerationResult
        extends HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesAttestationVerifiedBootStateResult {
    public HardwareKeyStoreCapabilitiesReportHardwareKeyStoreCapabilitiesKeyGenerationResult() {
    }
}
