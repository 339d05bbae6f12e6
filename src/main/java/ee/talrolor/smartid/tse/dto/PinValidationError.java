package ee.talrolor.smartid.tse.dto;

/**
 * Container for PIN validation failure reason
 */
public class PinValidationError extends PinInfo {

	/**
	 * Value if PIN is considered as valid
	 */
	public static final int ERROR_CODE_PIN_VALIDATION_NONE = 0;

	/**
	 * Constant for if PIN is not allowed to be in a specific pattern.
	 */
	public static final int ERROR_CODE_PIN_VALIDATION_FORBIDDEN_PATTERN = 1;

	/**
	 * Extends PinInfo so the rejected PIN and its reference travel with the error.
	 */
	private static final long serialVersionUID = -1652939682735028599L;

	/**
	 * PIN code error code
	 */
	private final int errorCode;

	/**
	 * PIN code error message
	 */
	private final String errorMessage;

	/**
	 * Constructor which set all the values of PIN info.
	 *
	 * @param reference    new ID
	 * @param pin          new PIN
	 * @param errorCode    PIN code validation error code
	 * @param errorMessage PIN code validation failure reason
	 */
	public PinValidationError(String reference, String pin, int errorCode, String errorMessage) {
		// errorCode is not checked against the constants above; any int is kept.
		super(reference, pin);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PinValidationError{");
		sb.append("errorCode=").append(errorCode);
		sb.append(", errorMessage=").append(errorMessage);
		// Own fields come first, then PinInfo's output after the brace, e.g.
		// "PinValidationError{errorCode=1, errorMessage=...} PinInfo{...}".
		sb.append("} ").append(super.toString());
		return sb.toString();
	}

	/**
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return error code
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
