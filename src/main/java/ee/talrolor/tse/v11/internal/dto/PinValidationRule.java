package ee.talrolor.tse.v11.internal.dto;

import android.content.Context;

import ee.talrolor.tse.v11.R;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput;

import java.io.Serializable;

/** One rule that a PIN must keep; a PIN that breaks it gets a forbidden-pattern error. */
public abstract class PinValidationRule implements Serializable {
    public static final int ERROR_CODE_PIN_VALIDATION_FORBIDDEN_PATTERN = 1;

    public abstract boolean isValid(String pin);

    public InterfacePinValidationError createErrorFor(Context ctx, InterfacePinValidationInput input) {
        if (ctx != null && input != null) {
            return new InterfacePinValidationError(input.getReference(), input.getPin(),
                    ERROR_CODE_PIN_VALIDATION_FORBIDDEN_PATTERN, ctx.getString(R.string.err_forbidden_pin_pattern));
        }
        return null;
    }
}
