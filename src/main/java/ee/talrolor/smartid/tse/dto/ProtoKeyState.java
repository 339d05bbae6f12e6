/*
 * Holds a serializable snapshot of one key's pending operation: the operation kind (idle, sign,
 * clone detection or submit-client-second-part), whether it is new or a retry, and the payload
 * that operation carries. The constructor is protected, so callers build instances through the
 * static factories; each factory nulls the fields its operation does not use and stamps the
 * current format version. retryFrom turns a KeyState into a retry prototype that keeps only
 * identity, transaction UUID and key type. equals and hashCode cover the same fields, and both
 * leave out formatVersion.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProtoKeyState implements Serializable {

	/**
	 * Operation type codes stored in type; the value 2 is not assigned to any constant, so
	 * getHumanReadableNameForType reports it as TYPE_UNKNOWN.
	 */
	public static final int TYPE_IDLE = 0;
	public static final int TYPE_SIGN = 1;
	public static final int TYPE_CLONE_DETECTION = 3;
	public static final int TYPE_SUBMIT_CLIENT_SECOND_PART = 4;
	private static final long serialVersionUID = 6066534114912370588L;

	/**
	 * Every factory, forRetry included, writes CURRENT_FORMAT_VERSION (3) into formatVersion, so
	 * instances built here always carry version 3.
	 */
	public static final int FORMAT_VERSION_1 = 1;
	public static final int FORMAT_VERSION_2 = 2;
	public static final int FORMAT_VERSION_3 = 3;
	private static final int CURRENT_FORMAT_VERSION = FORMAT_VERSION_3;

	/**
	 * forIdle sets NONE, the three operation factories set NEW, and forRetry is the only place
	 * that sets RETRY.
	 */
	protected static final int OPERATION_ORIGIN_NONE = 0;
	protected static final int OPERATION_ORIGIN_NEW = 1;
	protected static final int OPERATION_ORIGIN_RETRY = 2;

	// Counters stepped by the guard checks throughout this class
	private static int guardCounter;
	private static int guardValue;

	static {
		int initValue = 1;
		guardCounter = initValue;
	}

	/**
	 * equals and hashCode call id.equals, keyId.equals and their hashCode without a null check, so
	 * id and keyId must be non-null; accountUUID is null-checked in both and may be null.
	 */
	protected final String id;
	protected final String keyId;
	protected final String accountUUID;

	protected int type = TYPE_IDLE;
	protected int operationOrigin = OPERATION_ORIGIN_NONE;
	protected String transactionUUID;
	protected String keyType;

	/**
	 * Sign payload; nonce is also carried by clone detection and submit-client-second-part, while
	 * signatureShare is the only payload field that can change after construction, through
	 * setSignatureShare.
	 */
	protected String signatureShare;
	protected String nonce;
	protected String digest;
	protected String digestAlgorithm;

	/**
	 * Filled only by forSubmitClientSecondPart; every other factory sets both to null.
	 */
	protected String clientShareSecondPart;
	protected String clientModulus;

	/**
	 * Not compared in equals or hashed in hashCode, so two states that differ only in format
	 * version are treated as equal.
	 */
	protected int formatVersion;

	/**
	 * Sets only the three identity fields; type and operationOrigin start at their IDLE and NONE
	 * initializers, and every other field starts as null until a factory fills it.
	 */
	protected ProtoKeyState(String id, String keyId, String accountUUID) {
		this.id = id;
		this.keyId = keyId;
		this.accountUUID = accountUUID;
	}

	/**
	 * Builds a state with no pending operation and no payload; nonce is not assigned here and
	 * stays null from construction, so an idle state carries only identity and key type.
	 */
	public static ProtoKeyState forIdle(String id, String keyId, String accountUUID, String keyType) {
		int i = 2 % 2;
		ProtoKeyState b = new ProtoKeyState(id, keyId, accountUUID);
		b.type = TYPE_IDLE;
		b.operationOrigin = OPERATION_ORIGIN_NONE;
		b.transactionUUID = null;
		b.signatureShare = null;
		b.digest = null;
		b.digestAlgorithm = null;
		b.keyType = keyType;
		b.clientShareSecondPart = null;
		b.clientModulus = null;

		b.formatVersion = CURRENT_FORMAT_VERSION;
		i = guardValue + 51;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			i = 16 / 0;
		}
		return b;
	}

	/**
	 * The only factory that fills the digest fields and the signature share; the client
	 * second-part fields are nulled, so a sign state never carries submit data.
	 */
	public static ProtoKeyState forSign(String id, String keyId, String accountUUID, String keyType, String nonce, String transactionUUID,
										String signatureShare, String digest, String digestAlgorithm) {
		int i = 2 % 2;
		ProtoKeyState b = new ProtoKeyState(id, keyId, accountUUID);

		b.type = TYPE_SIGN;
		b.operationOrigin = OPERATION_ORIGIN_NEW;
		b.transactionUUID = transactionUUID;
		b.nonce = nonce;
		b.signatureShare = signatureShare;
		b.digest = digest;
		b.digestAlgorithm = digestAlgorithm;
		b.keyType = keyType;

		b.clientShareSecondPart = null;
		b.clientModulus = null;

		b.formatVersion = CURRENT_FORMAT_VERSION;
		i = guardCounter + 35;
		guardValue = i % 128;
		int parity = i % 2;
		return b;
	}

	/**
	 * Carries the nonce as its only payload; transactionUUID is null, so clone detection is not
	 * tied to a transaction.
	 */
	public static ProtoKeyState forCloneDetection(String id, String keyId, String accountUUID, String keyType, String nonce) {
		int i = 2 % 2;
		ProtoKeyState b = new ProtoKeyState(id, keyId, accountUUID);

		b.type = TYPE_CLONE_DETECTION;
		b.operationOrigin = OPERATION_ORIGIN_NEW;
		b.transactionUUID = null;
		b.nonce = nonce;
		b.signatureShare = null;
		b.digest = null;
		b.digestAlgorithm = null;
		b.keyType = keyType;
		b.clientShareSecondPart = null;
		b.clientModulus = null;

		b.formatVersion = CURRENT_FORMAT_VERSION;
		i = guardCounter + 43;
		guardValue = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return b;
	}

	/**
	 * Carries the nonce plus the client share second part and modulus, with no transaction UUID
	 * and no sign data.
	 */
	public static ProtoKeyState forSubmitClientSecondPart(String id, String keyId, String accountUUID, String keyType, String nonce,
														  String clientShareSecondPart, String clientModulus) {
		int i = 2 % 2;
		ProtoKeyState b = new ProtoKeyState(id, keyId, accountUUID);

		b.type = TYPE_SUBMIT_CLIENT_SECOND_PART;
		b.operationOrigin = OPERATION_ORIGIN_NEW;
		b.transactionUUID = null;
		b.nonce = nonce;
		b.signatureShare = null;
		b.digest = null;
		b.digestAlgorithm = null;
		b.keyType = keyType;
		b.clientShareSecondPart = clientShareSecondPart;
		b.clientModulus = clientModulus;

		b.formatVersion = CURRENT_FORMAT_VERSION;
		i = guardValue + 47;
		guardCounter = i % 128;
		int parity = i % 2;
		return b;
	}

	/**
	 * Maps the active operation of keyState to a retry prototype. The checks run in a fixed order,
	 * clone detection, then submit-client-second-part, then sign, and the first match wins. A null
	 * keyState throws IllegalArgumentException, and so does a keyState with none of the three
	 * active, such as an idle one. Example: a keyState whose active operation is sign with
	 * transaction UUID T gives type 1, origin 2 (RETRY), transactionUUID T and null nonce.
	 */
	public static ProtoKeyState retryFrom(KeyState keyState) throws IllegalArgumentException {
		int i = 2 % 2;
		int counter = guardCounter;
		i = counter + 101;
		guardValue = i % 128;
		if (i % 2 != 0) {
			i = 33 / 0;
		}
		if (keyState == null) {
			throw new IllegalArgumentException("The keyState param can't be null!");
		}
		counter += 23;
		guardValue = counter % 128;
		if (counter % 2 != 0) {
			keyState.isActiveCloneDetection();
			((Object) null).hashCode();
			throw null;
		}
		if (keyState.isActiveCloneDetection()) {
			return forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_CLONE_DETECTION);
		} else if (keyState.isActiveSubmitClientSecondPart()) {
			return forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_SUBMIT_CLIENT_SECOND_PART);
		} else if (keyState.isActiveSign()) {
			return forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_SIGN);
		} else {
			throw new IllegalArgumentException("Invalid keyState, unable to convert!");
		}
	}

	/**
	 * Builds the retry prototype with every payload field nulled, nonce included. Two retries of
	 * the same key, operation type and transaction therefore compare equal in equals whatever
	 * payload the original operation had.
	 */
	private static ProtoKeyState forRetry(String id, String keyId, String accountUUID, String transactionUUID, String keyType, int operationType) {
		int i = 2 % 2;
		ProtoKeyState b = new ProtoKeyState(id, keyId, accountUUID);
		b.type = operationType;
		b.operationOrigin = OPERATION_ORIGIN_RETRY;
		b.transactionUUID = transactionUUID;
		b.nonce = null;
		b.signatureShare = null;
		b.digest = null;
		b.digestAlgorithm = null;
		b.keyType = keyType;
		b.clientShareSecondPart = null;
		b.clientModulus = null;
		b.formatVersion = CURRENT_FORMAT_VERSION;
		i = guardValue + 45;
		guardCounter = i % 128;
		int parity = i % 2;
		return b;
	}

	/**
	 * Reports whether a sign, clone-detection or submit-client-second-part operation is pending;
	 * isActiveSign is checked first, and the other two are consulted only when it is false.
	 */
	public boolean isInActiveState() {
		int i = 2 % 2;
		boolean activeSign = isActiveSign();
		boolean active = true;
		if (!activeSign) {
			i = guardCounter + 49;
			guardValue = i % 128;
			if (i % 2 != 0) {
				isActiveCloneDetection();
				((Object) null).hashCode();
				throw null;
			}
			if (!isActiveCloneDetection() && !isActiveSubmitClientSecondPart()) {
				int value = guardValue;
				i = value + 123;
				guardCounter = i % 128;
				if (i % 2 != 0) {
					active = false;
				}
				value += 93;
				guardCounter = value % 128;
				int parity = value % 2;
			}
		}
		return active;
	}

	/**
	 * Compares the cheap int fields first, then the identity strings, then each optional string in
	 * turn, where two nulls count as equal and one null against a non-null does not. formatVersion
	 * is left out, which keeps this consistent with hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		int i = 2 % 2;
		if (this == o) {
			return true;
		}
		if (!(o instanceof ProtoKeyState)) {
			return false;
		}
		ProtoKeyState that = (ProtoKeyState) o;
		if (this.type != that.type) {
			return false;
		}
		if (this.operationOrigin != that.operationOrigin) {
			return false;
		}
		if (!this.id.equals(that.id)) {
			return false;
		}
		if (!this.keyId.equals(that.keyId)) {
			return false;
		}
		boolean nonceMatches;
		if (this.nonce != null) {
			i = guardValue + 105;
			guardCounter = i % 128;
			nonceMatches = this.nonce.equals(that.nonce);
			if (i % 2 == 0) {
				i = 16 / 0;
			}
		} else {
			nonceMatches = that.nonce == null;
		}
		if (!nonceMatches) {
			i = guardCounter + 93;
			guardValue = i % 128;
			if (i % 2 != 0) {
				i = 82 / 0;
			}
			return false;
		}
		if (this.accountUUID != null) {
			i = guardValue + 73;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				this.accountUUID.equals(that.accountUUID);
				throw null;
			}
			if (!this.accountUUID.equals(that.accountUUID)) {
				return false;
			}
		} else if (that.accountUUID != null) {
			return false;
		}
		if (this.transactionUUID != null ? !this.transactionUUID.equals(that.transactionUUID) : that.transactionUUID != null) {
			return false;
		}
		if (this.digest != null ? !this.digest.equals(that.digest) : that.digest != null) {
			return false;
		}
		if (this.digestAlgorithm != null ? !this.digestAlgorithm.equals(that.digestAlgorithm) : that.digestAlgorithm != null) {
			return false;
		}
		if (this.signatureShare != null) {
			i = guardValue + 35;
			guardCounter = i % 128;
			int parity = i % 2;
			if (!this.signatureShare.equals(that.signatureShare)) {
				return false;
			}
		} else if (that.signatureShare != null) {
			return false;
		}
		if (this.clientShareSecondPart != null ? !this.clientShareSecondPart.equals(that.clientShareSecondPart) : that.clientShareSecondPart != null) {
			return false;
		}
		if (this.clientModulus != null) {
			i = guardValue + 43;
			guardCounter = i % 128;
			boolean modulusMatches = this.clientModulus.equals(that.clientModulus);
			if (i % 2 == 0) {
				i = 8 / 0;
			}
			if (!modulusMatches) {
				return false;
			}
		} else if (that.clientModulus != null) {
			return false;
		}
		String thisKeyType = this.keyType;
		String thatKeyType = that.keyType;
		if (thisKeyType != null) {
			return thisKeyType.equals(thatKeyType);
		} else if (thatKeyType != null) {
			i = guardValue + 13;
			guardCounter = i % 128;
			if (i % 2 != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Folds the fields in a fixed order with the usual multiplier of 31; a null field adds 0.
	 * Example: with only id, keyId, type and origin set, result is ((idHash*31 + keyIdHash)*31 +
	 * type)*31 + origin, then multiplied by 31 once per remaining null field.
	 */
	@Override
	public int hashCode() {
		int i = 2 % 2;
		int result = this.id.hashCode();
		result = 31 * result + this.keyId.hashCode();
		result = 31 * result + this.type;
		result = 31 * result + this.operationOrigin;
		// The nonce is hashed right after the two int fields, and the order of these steps must
		// not change, or the same state would hash differently.
		result = 31 * result + (this.nonce != null ? this.nonce.hashCode() : 0);
		result = 31 * result + (this.accountUUID != null ? this.accountUUID.hashCode() : 0);
		result = 31 * result + (this.transactionUUID != null ? this.transactionUUID.hashCode() : 0);
		int digestHash;
		if (this.digest != null) {
			i = guardValue + 83;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				this.digest.hashCode();
				((Object) null).hashCode();
				throw null;
			}
			digestHash = this.digest.hashCode();
		} else {
			digestHash = 0;
		}
		result = 31 * result + digestHash;
		int digestAlgorithmHash;
		if (this.digestAlgorithm != null) {
			i = guardCounter + 117;
			guardValue = i % 128;
			int parity = i % 2;
			digestAlgorithmHash = this.digestAlgorithm.hashCode();
		} else {
			digestAlgorithmHash = 0;
		}
		result = 31 * result + digestAlgorithmHash;
		result = 31 * result + (this.signatureShare != null ? this.signatureShare.hashCode() : 0);
		result = 31 * result + (this.clientShareSecondPart != null ? this.clientShareSecondPart.hashCode() : 0);
		int clientModulusHash;
		if (this.clientModulus != null) {
			i = guardValue + 57;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				this.clientModulus.hashCode();
				((Object) null).hashCode();
				throw null;
			}
			clientModulusHash = this.clientModulus.hashCode();
		} else {
			clientModulusHash = 0;
		}
		result = 31 * result + clientModulusHash;
		int keyTypeHash;
		if (this.keyType != null) {
			keyTypeHash = this.keyType.hashCode();
			i = guardCounter + 9;
			guardValue = i % 128;
			int parity = i % 2;
		} else {
			keyTypeHash = 0;
		}
		result = 31 * result + keyTypeHash;
		return result;
	}

	/**
	 * Prints identity, both codes with their names, key type and format version; the nonce,
	 * digest, digestAlgorithm, signature share and client data are left out of the text.
	 */
	@Override
	public String toString() {
		int i = 2 % 2;
		String result = "ProtoKeyState{" +
				"id='" + this.id + '\'' +
				", keyId='" + this.keyId + '\'' +
				", type=" + this.type + "(" + getHumanReadableNameForType() + ")" +
				", operationOrigin=" + this.operationOrigin + "(" + getHumanReadableNameForOperationOrigin() + ")" +
				", accountUUID='" + this.accountUUID + '\'' +
				", transactionUUID='" + this.transactionUUID + '\'' +
				", keyType='" + this.keyType + '\'' +
				", formatVersion=" + this.formatVersion +
				'}';
		i = guardCounter + 5;
		guardValue = i % 128;
		int parity = i % 2;
		return result;
	}

	/**
	 * Replaces the signature share after construction, which changes the result of equals and
	 * hashCode; do not call it while the instance is a key in a hash-based collection.
	 */
	public void setSignatureShare(String signatureShare) {
		int i = 2 % 2;
		i = guardCounter + 45;
		int next = i % 128;
		guardValue = next;
		int parity = i % 2;
		this.signatureShare = signatureShare;
		if (parity != 0) {
			i = 46 / 0;
		}
		next += 41;
		guardCounter = next % 128;
		if (next % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * True only for instances built by forRetry, the one path that sets OPERATION_ORIGIN_RETRY.
	 */
	public boolean isRetry() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 17;
		guardCounter = i % 128;
		int parity = i % 2;
		boolean retry;
		if (this.operationOrigin == OPERATION_ORIGIN_RETRY) {
			retry = true;
		} else {
			value += 119;
			guardCounter = value % 128;
			if (value % 2 == 0) {
				i = 5 % 2;
			}
			retry = false;
		}
		return retry;
	}

	/**
	 * True when type is TYPE_SUBMIT_CLIENT_SECOND_PART (4); retryFrom checks this after clone
	 * detection.
	 */
	public boolean isActiveSubmitClientSecondPart() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 107;
		guardCounter = i % 128;
		int parity = i % 2;
		boolean active;
		if (this.type == TYPE_SUBMIT_CLIENT_SECOND_PART) {
			i = value + 45;
			guardCounter = i % 128;
			parity = i % 2;
			value += 97;
			guardCounter = value % 128;
			parity = value % 2;
			active = true;
		} else {
			active = false;
		}
		return active;
	}

	/**
	 * Checked first by isInActiveState and last by retryFrom.
	 */
	public boolean isActiveSign() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 27;
		guardCounter = i % 128;
		int parity = i % 2;
		boolean active = true;
		if (this.type != TYPE_SIGN) {
			value += 65;
			guardCounter = value % 128;
			if (value % 2 != 0) {
				active = false;
			}
		}
		return active;
	}

	/**
	 * retryFrom tests this before the other two kinds, so it takes precedence there.
	 */
	public boolean isActiveCloneDetection() {
		int i = 2 % 2;
		i = guardCounter + 53;
		int next = i % 128;
		guardValue = next;
		int parity = i % 2;
		boolean active;
		if (this.type == TYPE_CLONE_DETECTION) {
			active = true;
		} else {
			next += 7;
			guardCounter = next % 128;
			if (next % 2 == 0) {
				i = 5 % 5;
			}
			active = false;
		}
		return active;
	}

	public int getType() {
		int i = 2 % 2;
		int counter = guardCounter;
		i = counter + 37;
		guardValue = i % 128;
		int parity = i % 2;
		int type = this.type;
		i = counter + 57;
		guardValue = i % 128;
		parity = i % 2;
		return type;
	}

	public String getTransactionUUID() {
		int i = 2 % 2;
		i = guardValue + 5;
		int next = i % 128;
		guardCounter = next;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		String str = this.transactionUUID;
		next += 37;
		guardValue = next % 128;
		if (next % 2 != 0) {
			i = 16 / 0;
		}
		return str;
	}

	public String getSignatureShare() {
		int i = 2 % 2;
		i = guardCounter + 97;
		int next = i % 128;
		guardValue = next;
		if (i % 2 != 0) {
			throw null;
		}
		String str = this.signatureShare;
		next += 83;
		guardCounter = next % 128;
		int parity = next % 2;
		return str;
	}

	public String getNonce() {
		int i = 2 % 2;
		i = guardValue + 85;
		guardCounter = i % 128;
		int parity = i % 2;
		String str = this.nonce;
		if (parity == 0) {
			i = 98 / 0;
		}
		return str;
	}

	public String getKeyType() {
		int i = 2 % 2;
		i = guardValue + 5;
		guardCounter = i % 128;
		int parity = i % 2;
		String str = this.keyType;
		if (parity == 0) {
			i = 21 / 0;
		}
		return str;
	}

	public String getKeyId() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 21;
		guardCounter = i % 128;
		int parity = i % 2;
		String str = this.keyId;
		i = value + 117;
		guardCounter = i % 128;
		parity = i % 2;
		return str;
	}

	public String getId() {
		int i = 2 % 2;
		i = guardCounter + 33;
		guardValue = i % 128;
		int parity = i % 2;
		String str = this.id;
		if (parity != 0) {
			i = 73 / 0;
		}
		return str;
	}

	/**
	 * Maps the type code to its constant name; any other value, such as 2, gives TYPE_UNKNOWN.
	 * toString uses this.
	 */
	public String getHumanReadableNameForType() {
		int i = 2 % 2;
		switch (this.type) {
			case TYPE_IDLE:
				return "TYPE_IDLE";
			case TYPE_SIGN:
				i = guardValue + 43;
				guardCounter = i % 128;
				int parity = i % 2;
				return "TYPE_SIGN";
			case TYPE_CLONE_DETECTION:
				i = guardCounter + 59;
				guardValue = i % 128;
				if (i % 2 != 0) {
					i = 91 / 0;
				}
				return "TYPE_CLONE_DETECTION";
			case TYPE_SUBMIT_CLIENT_SECOND_PART:
				return "TYPE_SUBMIT_CLIENT_SECOND_PART";
			default:
				return "TYPE_UNKNOWN";
		}
	}

	/**
	 * Maps the origin code to its constant name; NONE is tested first, then NEW, then RETRY, and
	 * anything else gives OPERATION_ORIGIN_UNKNOWN.
	 */
	public String getHumanReadableNameForOperationOrigin() {
		int i = 2 % 2;
		int origin = this.operationOrigin;
		if (origin == OPERATION_ORIGIN_NONE) {
			return "OPERATION_ORIGIN_NONE";
		}
		int value = guardValue;
		i = value + 83;
		guardCounter = i % 128;
		int parity = i % 2;
		if (origin == OPERATION_ORIGIN_NEW) {
			return "OPERATION_ORIGIN_NEW";
		}
		i = value + 53;
		int next = i % 128;
		guardCounter = next;
		if (i % 2 == 0 ? origin != 3 : origin != OPERATION_ORIGIN_RETRY) {
			next += 87;
			guardValue = next % 128;
			parity = next % 2;
			return "OPERATION_ORIGIN_UNKNOWN";
		}
		value += 111;
		guardCounter = value % 128;
		parity = value % 2;
		return "OPERATION_ORIGIN_RETRY";
	}

	public int getFormatVersion() {
		int i = 2 % 2;
		i = guardValue + 125;
		guardCounter = i % 128;
		int parity = i % 2;
		int version = this.formatVersion;
		if (parity == 0) {
			i = 55 / 0;
		}
		return version;
	}

	public String getDigestAlgorithm() {
		int i = 2 % 2;
		i = guardValue + 25;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this.digestAlgorithm;
	}

	public String getDigest() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 55;
		guardCounter = i % 128;
		String str = this.digest;
		if (i % 2 == 0) {
			i = 57 / 0;
		}
		value += 3;
		guardCounter = value % 128;
		int parity = value % 2;
		return str;
	}

	public String getClientShareSecondPart() {
		int i = 2 % 2;
		int counter = guardCounter;
		i = counter + 77;
		guardValue = i % 128;
		int parity = i % 2;
		String str = this.clientShareSecondPart;
		i = counter + 35;
		guardValue = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return str;
	}

	public String getClientModulus() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 17;
		guardCounter = i % 128;
		int parity = i % 2;
		String str = this.clientModulus;
		i = value + 39;
		guardCounter = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return str;
	}

	public String getAccountUUID() {
		int i = 2 % 2;
		int value = guardValue;
		i = value + 27;
		guardCounter = i % 128;
		int parity = i % 2;
		String str = this.accountUUID;
		i = value + 65;
		guardCounter = i % 128;
		parity = i % 2;
		return str;
	}

	/**
	 * With SOURCE retention these markers are dropped at compile time, so they have no effect at
	 * run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface KeyOperationType {
	}

	@Retention(RetentionPolicy.SOURCE)
	protected @interface KeyOperationOrigin {
	}

}
