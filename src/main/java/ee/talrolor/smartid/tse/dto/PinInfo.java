package ee.talrolor.smartid.tse.dto;

import java.io.Serializable;

/**
 * Storage structure for PIN input. Contains PIN value and account key reference.
 */
public class PinInfo implements Serializable {

	private static final long serialVersionUID = -2288241444889668318L;

	/**
	 * Account key pair reference
	 */
	private String reference;

	/**
	 * PIN code, ASCII
	 */
	private String pin;

	/**
	 * Constructor with setting values to PIN info structure.
	 *
	 * @param reference new ID
	 * @param pin       new PIN
	 */
	public PinInfo(String reference, String pin) {
		// No checks; either value may be null and is kept as given.
		this.reference = reference;
		this.pin = pin;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PinInfo{");
		sb.append("reference='").append(reference).append('\'');
		sb.append(", pin='").append(pin).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * @param reference account key pair reference.
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @param pin PIN code ASCII.
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * @return account key pair reference.
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @return PIN code ASCII
	 */
	public String getPin() {
		return pin;
	}
}
