/*
 * Holds the string-coded outcomes of keystore tests: one result for each of AES, EC and RSA key
 * generation, and six results from key attestation. Every field starts as the matching "failed"
 * constant, so any test whose setter is never called reads as failed. Callers record results
 * through the single-field setters, or through the bulk attestation setters, which write one
 * outcome into all six attestation fields at once. The object is Serializable and has a copy
 * constructor, so a finished report can be snapshotted and passed on.
 */
package ee.talrolor.smartid.dto;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Results of hardware backed keystore tests.
 */
public class HardwareKeyStoreCapabilitiesReport
		implements Serializable {

	/**
	 * Fixed so that serialized reports stay readable after recompiling; changing it makes reports
	 * written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8612118940139450597L;

	/**
	 * Values for the attestationRoot field.
	 */
	public static final String RESULT_ATTESTATION_ROOT_GOOGLE_HARDWARE_BASED = "hwCA";
	public static final String RESULT_ATTESTATION_ROOT_GOOGLE_SOFTWARE_BASED = "swCA";

	/**
	 * These keymaster values are the same strings as the key generation values below ("tee", "sw",
	 * "strongBox"), so a stored value compares equal against either set of constants.
	 */
	public static final String RESULT_KEY_ATTESTATION_KEY_MASTER_TEE = "tee";
	public static final String RESULT_KEY_ATTESTATION_KEY_MASTER_SOFTWARE = "sw";
	public static final String RESULT_KEY_ATTESTATION_KEY_MASTER_STRONG_BOX = "strongBox";

	/**
	 * Attestation outcomes that replace a result when the test could not finish; "failed" and
	 * "notSupported" are also the same strings as the key generation failure constants.
	 */
	public static final String RESULT_KEY_ATTESTATION_TEST_FAILED = "failed";
	public static final String RESULT_KEY_ATTESTATION_TEST_NOT_SUPPORTED = "notSupported";
	public static final String RESULT_KEY_ATTESTATION_TEST_VALUE_EMPTY = "empty";
	public static final String RESULT_KEY_ATTESTATION_TEST_FAILED_CHECK_VALIDITY = "failedCheckValidity";
	public static final String RESULT_KEY_ATTESTATION_TEST_FAILED_VERIFY_SIGNATURE = "failedVerifySignature";

	/**
	 * Values for the attestedVerifiedBootState field only.
	 */
	public static final String RESULT_KEY_ATTESTATION_VERIFIED_BOOT_STATE_VERIFIED = "verificationVerified";
	public static final String RESULT_KEY_ATTESTATION_VERIFIED_BOOT_STATE_SELF_SIGNED = "verificationSelfSigned";
	public static final String RESULT_KEY_ATTESTATION_VERIFIED_BOOT_STATE_UNVERIFIED = "verificationUnverified";
	public static final String RESULT_KEY_ATTESTATION_VERIFIED_BOOT_STATE_VERIFICATION_FAILED = "verificationFailed";

	public static final String RESULT_KEY_GENERATION_TEE_KEY_STORE = "tee";
	public static final String RESULT_KEY_GENERATION_SOFTWARE_KEY_STORE = "sw";
	public static final String RESULT_KEY_GENERATION_STRONG_BOX_KEY_STORE = "strongBox";

	public static final String RESULT_KEY_GENERATION_TEST_FAILED = "failed";
	public static final String RESULT_KEY_GENERATION_TEST_NOT_SUPPORTED = "notSupported";

	/**
	 * Defaults to failed, so a key generation test that throws before its setter runs still
	 * reports failed.
	 */
	private String aesKeyStore = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_GENERATION_TEST_FAILED;
	private String ecKeyStore = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_GENERATION_TEST_FAILED;
	private String rsaKeyStore = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_GENERATION_TEST_FAILED;

	/**
	 * All six attestation fields default to failed for the same reason, which gives a report built
	 * with the default constructor all nine results as "failed".
	 */
	private String attestationRoot = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;
	private String attestedKeymaster = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;
	private String attestedAppPackageName = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;
	private String attestedAppVersion = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;
	private String attestedAppDigest = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;
	private String attestedVerifiedBootState = HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED;

	public HardwareKeyStoreCapabilitiesReport() {
	}

	/**
	 * Copy constructor.
	 *
	 * @param that the object to copy data from
	 */
	public HardwareKeyStoreCapabilitiesReport(final HardwareKeyStoreCapabilitiesReport that) {
		// Copies field by field; String is immutable, so a later setter call on either object does
		// not change the other. A null argument throws NullPointerException here.
		aesKeyStore = that.aesKeyStore;
		ecKeyStore = that.ecKeyStore;
		rsaKeyStore = that.rsaKeyStore;
		attestationRoot = that.attestationRoot;
		attestedKeymaster = that.attestedKeymaster;
		attestedAppPackageName = that.attestedAppPackageName;
		attestedAppVersion = that.attestedAppVersion;
		attestedAppDigest = that.attestedAppDigest;
		attestedVerifiedBootState = that.attestedVerifiedBootState;
	}

	public String getAESKeyStoreTestResult() {
		return aesKeyStore;
	}

	/**
	 * No setter validates its input, so any string, including null, is stored as given.
	 */
	public void setAESKeyStoreTestResult(final String aesKeyStore) {
		this.aesKeyStore = aesKeyStore;
	}

	public String getECKeyStoreTestResult() {
		return ecKeyStore;
	}

	public void setECKeyStoreTestResult(final String ecKeyStore) {
		this.ecKeyStore = ecKeyStore;
	}

	public String getRSAKeyStoreTestResult() {
		return rsaKeyStore;
	}

	public void setRSAKeyStoreTestResult(final String rsaKeyStore) {
		this.rsaKeyStore = rsaKeyStore;
	}

	public String getAttestationRoot() {
		return attestationRoot;
	}

	public void setAttestationRoot(final String attestationRoot) {
		this.attestationRoot = attestationRoot;
	}

	public String getAttestedKeymaster() {
		return attestedKeymaster;
	}

	public void setAttestedKeymaster(final String attestedKeymaster) {
		this.attestedKeymaster = attestedKeymaster;
	}

	public String getAttestedAppPackageName() {
		return attestedAppPackageName;
	}

	public void setAttestedAppPackageName(final String attestedAppPackageName) {
		this.attestedAppPackageName = attestedAppPackageName;
	}

	public String getAttestedAppVersion() {
		return attestedAppVersion;
	}

	public void setAttestedAppVersion(final String attestedAppVersion) {
		this.attestedAppVersion = attestedAppVersion;
	}

	public String getAttestedAppDigest() {
		return attestedAppDigest;
	}

	public void setAttestedAppDigest(final String attestedAppDigest) {
		this.attestedAppDigest = attestedAppDigest;
	}

	public String getAttestedVerifiedBootState() {
		return attestedVerifiedBootState;
	}

	public void setAttestedVerifiedBootState(final String attestedVerifiedBootState) {
		this.attestedVerifiedBootState = attestedVerifiedBootState;
	}

	// Sets every key attestation result to the same value.
	private void setKeyAttestationTo(final String result) {
		// Overwrites all six fields, replacing any detailed result such as an app digest set
		// earlier, so call a bulk setter before the individual setters, not after.
		attestationRoot = result;
		attestedKeymaster = result;
		attestedAppPackageName = result;
		attestedAppVersion = result;
		attestedAppDigest = result;
		attestedVerifiedBootState = result;
	}

	public void setKeyAttestationFailed() {
		setKeyAttestationTo(HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED);
	}

	public void setKeyAttestationNotSupported() {
		setKeyAttestationTo(HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_NOT_SUPPORTED);
	}

	public void setKeyAttestationFailedCheckValidity() {
		setKeyAttestationTo(HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED_CHECK_VALIDITY);
	}

	public void setKeyAttestationFailedVerifySignature() {
		setKeyAttestationTo(HardwareKeyStoreCapabilitiesReport.RESULT_KEY_ATTESTATION_TEST_FAILED_VERIFY_SIGNATURE);
	}

	@Override
	public String toString() {
		// Lists all nine results; a field set to null prints as the text null.
		return "HardwareKeyStoreCapabilitiesReport{"
		       + "aesKeyStore='" + aesKeyStore + '\''
		       + ", ecKeyStore='" + ecKeyStore + '\''
		       + ", rsaKeyStore='" + rsaKeyStore + '\''
		       + ", attestationRoot='" + attestationRoot + '\''
		       + ", attestedKeymaster='" + attestedKeymaster + '\''
		       + ", attestedAppPackageName='" + attestedAppPackageName + '\''
		       + ", attestedAppVersion='" + attestedAppVersion + '\''
		       + ", attestedAppDigest='" + attestedAppDigest + '\''
		       + ", attestedVerifiedBootState='" + attestedVerifiedBootState + '\''
		       + '}';
	}

	/**
	 * SOURCE retention means these annotations are dropped at compile time and cannot be seen by
	 * reflection at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface HardwareKeyStoreCapabilitiesKeyGenerationResult {
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface HardwareKeyStoreCapabilitiesAttestationKeymasterResult {
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface HardwareKeyStoreCapabilitiesAttestationVerifiedBootStateResult {
	}
}
