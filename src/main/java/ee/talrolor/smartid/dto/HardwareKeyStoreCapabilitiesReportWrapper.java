package ee.talrolor.smartid.dto;

import java.io.Serializable;

/**
 * DTO containing the android keystore capability test results.
 */
public class HardwareKeyStoreCapabilitiesReportWrapper implements Serializable {

	/**
	 * Changing this value makes wrappers serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -1120512125477938629L;
	/**
	 * The field is final, but the report it refers to is mutable. Changes made to that report
	 * after construction show through this wrapper.
	 */
	private final HardwareKeyStoreCapabilitiesReport report;
	private final String serviceVersion;
	private final String deviceApiVersion;

	/**
	 * @param report the hardware keystore report
	 * @param serviceVersion the service version
	 * @param deviceApiVersion the device api version
	 */
	public HardwareKeyStoreCapabilitiesReportWrapper(
			final HardwareKeyStoreCapabilitiesReport report,
			final String serviceVersion,
			final String deviceApiVersion) {
		// Nothing is checked for null here, and toString prints null fields as "null".
		this.report = report;
		this.serviceVersion = serviceVersion;
		this.deviceApiVersion = deviceApiVersion;
	}

	/**
	 * @return the hardware keystore report
	 */
	public HardwareKeyStoreCapabilitiesReport getReport() {
		return report;
	}

	/**
	 * @return the service version
	 */
	public String getServiceVersion() {
		return serviceVersion;
	}

	/**
	 * @return the device API version
	 */
	public String getDeviceApiVersion() {
		return deviceApiVersion;
	}

	@Override
	public String toString() {
		return "HardwareKeyStoreCapabilitiesReportWrapper{"
		       + "report=" + report
		       + ", serviceVersion='" + serviceVersion + '\''
		       + ", deviceApiVersion='" + deviceApiVersion + '\''
		       + '}';
	}
}
