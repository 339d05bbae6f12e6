package ee.talrolor.smartid.tse.dto;

import ee.talrolor.smartid.tse.util.Log;

import java.util.regex.Pattern;

/**
 * Regular expression PIN validation realization
 */
public class PinValidationRuleRegExp extends PinValidationRule {

	private static final long serialVersionUID = 1321085058082201328L;

	/**
	 * Compiled Pattern.
	 */
	private final Pattern pattern;

	/**
	 * @param regExp Pattern structure for the input. Pattern will be compiled in {@link java.util.regex.Pattern#compile(String)}
	 */
	public PinValidationRuleRegExp(String regExp) {
		// Compiled once here. An invalid expression fails at construction rather than during
		// validation.
		pattern = Pattern.compile(regExp);
	}

	/**
	 * @param input String that Validation will be run
	 * @return {true} if the pattern is not found, otherwise {false}
	 */
	@Override
	public boolean isValid(String input) {
		if (input == null) {
			return false;
		}
		try {
			// find() matches anywhere in the input, e.g. "(\\d)\\1" rejects "1223" because of
			// "22".
			boolean ret = pattern.matcher(input).find();
			return !ret;
		} catch (Exception wtf) {
			// Logged and rethrown unchanged so callers still see the failure.
			Log.getInstance(this).e("isValid", wtf);
			throw wtf;
		}
	}
}
