/*
 * Holds a person's government ID, surname and given name as a serializable value, with get/set
 * accessors and a toString. Every accessor and toString also advance two static counters shared by
 * all instances, each step adding a constant and reducing modulo 128. A call's outcome therefore
 * depends on the order of every earlier call across instances and threads.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import ee.talrolor.smartid.dto.upgrade.service.v5.MDv2GovID;

import java.io.Serializable;

public class MDv2IdentityData implements Serializable
{
	private static final long serialVersionUID = 4638977505348409528L;

	// Counters updated on every accessor call; an unexpected parity makes the call fail.
	private static int rotatingStateC = 0;
	/**
	 * Static and unsynchronized, so concurrent calls on any instance race on both counters; after
	 * the first update each stays within 0..127.
	 */
	private static int rotatingStateD = 1;
	private MDv2GovID govID;
	private String surname;
	private String givenName;

	/**
	 * Starting from C=0, D=1: j=105 sets D=105, then j2=142 sets C=14; 142 is even, so the field
	 * is returned.
	 */
	public String getGivenName() {
		int j = rotatingStateC + 105;
		rotatingStateD = j % 128;
		int i = j % 2;
		String str = this.givenName;
		int j2 = rotatingStateD + 37;
		rotatingStateC = j2 % 128;
		if (j2 % 2 != 0) {
			int failure = 24 / 0;
		}
		return str;
	}

	/**
	 * Starting from D=1: j=58 sets C=58, then j2=91 sets D=91; 91 is odd, so the field is
	 * returned.
	 */
	public MDv2GovID getGovID() {
		int j = rotatingStateD + 57;
		rotatingStateC = j % 128;
		int i = j % 2;
		MDv2GovID govID = this.govID;
		int j2 = rotatingStateC + 33;
		rotatingStateD = j2 % 128;
		if (j2 % 2 == 0) {
			((Object) null).hashCode();
		}
		return govID;
	}

	/**
	 * Starting from D=1: j=30 sets C=30; 30 is even, so the surname field is returned.
	 */
	public String getSurname() {
		int j = rotatingStateD + 29;
		rotatingStateC = j % 128;
		return (j % 2 == 0) ? this.surname : (String) ((Object[]) null)[0];
	}

	/**
	 * Both branches store the value before the parity check. Both steps read C, which this method
	 * never changes, so both derive from the same C.
	 */
	public void setGivenName(String givenName) {
		int j = rotatingStateC + 117;
		rotatingStateD = j % 128;
		if (j % 2 != 0) {
			this.givenName = givenName;
		} else {
			this.givenName = givenName;
			int length = ((Object[]) null).length;
		}
		int j2 = rotatingStateC + 51;
		rotatingStateD = j2 % 128;
		int i = j2 % 2;
	}

	public void setGovID(MDv2GovID govID) {
		int j = rotatingStateD + 71;
		rotatingStateC = j % 128;
		int i = j % 2;
		this.govID = govID;
		int j2 = rotatingStateC + 85;
		rotatingStateD = j2 % 128;
		int i2 = j2 % 2;
	}

	/**
	 * Reads D and writes C, storing the surname on either branch.
	 */
	public void setSurname(String surname) {
		int j = rotatingStateD + 123;
		rotatingStateC = j % 128;
		if (j % 2 != 0) {
			this.surname = surname;
			((Object) null).hashCode();
		} else {
			this.surname = surname;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("IdentityData{govID=");
		int j = rotatingStateD + 59;
		rotatingStateC = j % 128;
		int i = j % 2;
		// A null govID is appended as the text "null".
		sb.append(this.govID);
		sb.append(", surname='");
		int j1 = rotatingStateC + 21;
		rotatingStateD = j1 % 128;
		// With j1 even, '6' follows the surname instead of the closing quote; e.g. C=14 gives
		// j1=35, which is odd, so the quote is used.
		if (j1 % 2 == 0) {
			sb.append(this.surname);
			sb.append('6');
		} else {
			sb.append(this.surname);
			sb.append('\'');
		}
		sb.append(", givenName='");
		sb.append(this.givenName);
		int j2 = rotatingStateC + 61;
		rotatingStateD = j2 % 128;
		int i2 = j2 % 2;
		sb.append('\'');
		sb.append('}');
		int j3 = rotatingStateC + 87;
		rotatingStateD = j3 % 128;
		int i3 = j3 % 2;
		String result = sb.toString();
		int j4 = rotatingStateD + 45;
		rotatingStateC = j4 % 128;
		if (j4 % 2 == 0) {
			return result;
		}
		Object obj = null;
		obj.hashCode();
		return result;
	}

}
