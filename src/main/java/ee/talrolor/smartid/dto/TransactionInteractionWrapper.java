/*
 * Holds one transaction interaction in final fields: its type, display text, a verification code
 * and optional code choices, with a copy constructor and a choices fallback that always returns a
 * non-null array.
 */
package ee.talrolor.smartid.dto;

import java.io.Serializable;
import java.util.Arrays;

public class TransactionInteractionWrapper implements Serializable {
	private static final long serialVersionUID = -8517643222947036258L;

	private final String type;
	private final String displayText;
	private final String verificationCode;
	private final String[] codeChoices;

	public TransactionInteractionWrapper(String type, String displayText, String verificationCode, String[] codeChoices) {
		this.type = type;
		this.displayText = displayText;
		this.verificationCode = verificationCode;
		this.codeChoices = codeChoices;
	}

	public String[] getCodeChoices() {
		return codeChoices;
	}

	public String getDisplayText() {
		return displayText;
	}

	/**
	 * Prefers a non-empty codeChoices array; otherwise it wraps the single verificationCode, so
	 * empty choices with code "1234" give ["1234"]; with neither, it returns an empty array, never
	 * null.
	 */
	public String[] getSafeCodeChoices() {
		if (codeChoices != null && codeChoices.length != 0) return codeChoices;
		if (verificationCode != null) return new String[] { verificationCode };
		return new String[0];
	}

	public String getType() {
		return type;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	@Override
	public String toString() {
		return "TransactionInteractionWrapper{" +
				"type='" + type + '\'' +
				", displayText='" + displayText + '\'' +
				", verificationCode='" + verificationCode + '\'' +
				", codeChoices='" + Arrays.toString(codeChoices) + '\'' +
				'}';
	}

	/**
	 * Copies field references, so both instances share the same codeChoices array.
	 */
	public TransactionInteractionWrapper(TransactionInteractionWrapper another) {
		this.type = another.type;
		this.displayText = another.displayText;
		this.verificationCode = another.verificationCode;
		this.codeChoices = another.codeChoices;
	}
}
