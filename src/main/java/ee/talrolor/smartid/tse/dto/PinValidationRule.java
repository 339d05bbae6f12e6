package ee.talrolor.smartid.tse.dto;

import android.content.Context;

import ee.talrolor.smartid.tse.R;

import java.io.Serializable;

/**
 * Base class for PIN validation rules for the developers so they would be able to implement their own particular PIN format.
 * <p/>
 * <p/>
 * PIN validation could be implemented as regular expressions or by implementing an iterator for each character.
 */
public abstract class PinValidationRule implements Serializable {

	/**
	 * Subclasses become Serializable through this class, so their fields must be serializable too.
	 */
	private static final long serialVersionUID = -7932460214159726323L;

	/**
	 * Generic access to PinValidationRule implementation.
	 *
	 * @param pin to be validated
	 * @return true if PIN is accepted and false otherwise
	 */
	public abstract boolean isValid(String pin);

	/**
	 * @param ctx     to access system solution
	 * @param pinInfo PinInfo which validation error has failed
	 * @return pin validation error result
	 */
	public PinValidationError createErrorFor(Context ctx, PinInfo pinInfo) {
		// Returns null if either argument is null. Otherwise the code is always the
		// forbidden-pattern one with the resource message, whichever rule failed.
		if (ctx != null && pinInfo != null) {
			return new PinValidationError(pinInfo.getReference(), pinInfo.getPin(), PinValidationError.ERROR_CODE_PIN_VALIDATION_FORBIDDEN_PATTERN, ctx.getString(R.string.err_forbidden_pin_pattern));
		}
		return null;
	}
}
