/*
 * Unchecked exception for a bad log configuration whose error code is always 50004, whichever
 * constructor built it; toString puts that code before the standard message.
 */
package ee.talrolor.smartid.dto;

/**
 * Invalid log configuration, error code 50004.
 */
public class InvalidLogConfigurationException extends RuntimeException {

	private static final long serialVersionUID = -2446801905409760812L;

	public InvalidLogConfigurationException(final String message) {
		super(message);
	}

	public InvalidLogConfigurationException(final Throwable t) {
		super(t);
	}

	@Override
	public String toString() {
		return "InvalidLogConfigurationException{"
				+ "code=" + getErrorCode()
				+ "} "
				+ super.toString();
	}

	/**
	 * Constant, not stored, so it cannot be changed per instance.
	 */
	public long getErrorCode() {
		return 50004;
	}
}
