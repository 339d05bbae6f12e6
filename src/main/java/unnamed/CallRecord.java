/*
 * Holds one call's timings, status codes, retry count, detail entries and attestation status, with
 * equals and hashCode covering every field so records can be compared or used as hash keys.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CallRecord {
	public final int errorCode;
	public final long startTimeMs;
	public final long endTimeMs;
	public final long timestampMs;
	public final int statusCode;
	public final int retryCount;
	/**
	 * This is a read-only view of the caller's list, or null, so changes the caller later makes to
	 * that list still show through.
	 */
	public final List entries;
	public final ChipReadStatus attestation;


	/**
	 * Each detail entry exposes a short code and integer flags.
	 */
	public interface Detail {
		short getCode();
		int getFlags();
	}

	/**
	 * Arguments come in timestamp, end, start order, which differs from the field order, so
	 * swapping two of them still compiles.
	 */
	public CallRecord(long timestampMs, long endTimeMs, long startTimeMs, int errorCode, int statusCode, int retryCount, List<? extends Detail> entries, ChipReadStatus attestation) {
		this.timestampMs = timestampMs;
		this.endTimeMs = endTimeMs;
		this.startTimeMs = startTimeMs;
		this.errorCode = errorCode;
		this.statusCode = statusCode;
		this.retryCount = retryCount;
		this.entries = entries == null ? null : Collections.unmodifiableList(entries);
		this.attestation = attestation;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CallRecord other = (CallRecord) obj;
		if (errorCode != other.errorCode) {
			return false;
		}
		if (startTimeMs != other.startTimeMs) {
			return false;
		}
		if (endTimeMs != other.endTimeMs) {
			return false;
		}
		if (timestampMs != other.timestampMs) {
			return false;
		}
		if (statusCode != other.statusCode) {
			return false;
		}
		if (retryCount != other.retryCount) {
			return false;
		}
		// Attestation is compared by identity, so two distinct objects make the records unequal
		// even if those objects are equal.
		if (attestation != other.attestation) {
			return false;
		}
		if (entries == null) {
			if (other.entries != null) {
				return false;
			}
		} else if (!entries.equals(other.entries)) {
			return false;
		}
		return true;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + errorCode;
		// Each long is folded to an int by XORing its high and low halves; for example,
		// 0x1_00000002 gives 1 ^ 2 = 3.
		result = prime * result + ((int) (startTimeMs ^ (startTimeMs >>> 32)));
		result = prime * result + ((int) (endTimeMs ^ (endTimeMs >>> 32)));
		result = prime * result + ((int) (timestampMs ^ (timestampMs >>> 32)));
		result = prime * result + statusCode;
		result = prime * result + retryCount;
		result = prime * result + (attestation == null ? 0 : attestation.hashCode());
		result = prime * result + (entries == null ? 0 : entries.hashCode());
		return result;
	}
}
