package ee.talrolor.smartid.tse.dto;

import ee.talrolor.smartid.tse.util.Util;

/**
 * Class responsible for validation String containment, case ignored.
 */
public class PinValidationRuleIsContainedIn extends PinValidationRule {

	private static final long serialVersionUID = 5827087912554713405L;

	/**
	 * Input String which PIN has to exclude.
	 */
	private String value;

	/**
	 * @param value input string which will not be contained in PIN
	 */
	public PinValidationRuleIsContainedIn(String value) {
		this.value = value;
	}

	/**
	 * @param input String that Validation will be run
	 * @return {true} if not contains, otherwise {false}
	 */
	@Override
	public boolean isValid(String input) {
		// A null PIN is always rejected.
		if (input == null) {
			return false;
		}
		// With no value set, every non-null PIN is accepted.
		return value == null || !Util.containsIgnoreCase(value, input);
	}
}
