/*
 * Holds per-key-state bookkeeping: an id resolved through ResourceAccess, the creation time, a
 * retry counter, the last known account key status with the time it applies from, and a category
 * for the last error. Instances come from the two factories, which build the same state, then get
 * their key status fed from TSE errors or copied from another meta. Lock queries pass that status,
 * its timestamp and the current clock time to Util. The class is Serializable, so its fields and
 * serialVersionUID define the stored format.
 */
package ee.talrolor.smartid.tse.dto;

import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.KeyStateRunnable;
import ee.talrolor.smartid.tse.util.Util;

import java.io.Serializable;

/**
 * The meta information stored per KeyState
 */
public class KeyStateMeta implements Serializable {

	/**
	 * Version of the data format serialized under {@link KeyStateMeta}
	 */
	private static final int CURRENT_FORMAT_VERSION = 2;

	/**
	 * Error categories stored in lastErrorType; updateLastErrorTypeForm picks NETWORK only for TSE
	 * error code 1000 and UNKNOWN otherwise.
	 */
	public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
	public static final int LAST_ERROR_TYPE_NETWORK = 1;


	/**
	 * Key state meta id
	 */
	private final String id;

	/**
	 * The absolute timestamp for the KeyState
	 */
	private final long timestamp;

	/**
	 * How many retries have currently been done for this KeyState
	 */
	private int currentRetry;

	/**
	 * The timestamp of the last KeyStatus
	 */
	private long keyStatusTimestamp;

	/**
	 * Last account key status
	 */
	private AccountKeyStatus keyStatus;

	/**
	 * Holds one of the LAST_ERROR_TYPE_* values and stays 0 (UNKNOWN) until
	 * updateLastErrorTypeForm runs.
	 */
	private int lastErrorType;

	/**
	 * Both factories set this to CURRENT_FORMAT_VERSION; a deserialized instance keeps the value
	 * it was written with.
	 */
	private int formatVersion;

	/**
	 * Changing this makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4627815633009178799L;

	/**
	 * The timestamp is fixed once from the clock here; the constructor is private, so new
	 * instances come only from the factories.
	 */
	private KeyStateMeta(WallClock clock, String id) {
		this.id = id;
		timestamp = clock.currentTimeMillis();
	}

	/**
	 * A retry count of 0 means the meta starts outside long-term retry mode.
	 */
	public static KeyStateMeta forActive(WallClock clock, ResourceAccess resources, String keyStateId) {
		String id = createKeyStateMetaId(resources, keyStateId);
		KeyStateMeta meta = new KeyStateMeta(clock, id);
		meta.formatVersion = CURRENT_FORMAT_VERSION;
		meta.currentRetry = 0;
		return meta;
	}

	public static KeyStateMeta forIdle(WallClock clock, ResourceAccess resources, String keyStateId) {
		String id = createKeyStateMetaId(resources, keyStateId);
		KeyStateMeta meta = new KeyStateMeta(clock, id);
		meta.formatVersion = CURRENT_FORMAT_VERSION;
		meta.currentRetry = 0;
		return meta;
	}

	private static String createKeyStateMetaId(ResourceAccess resources, String keyStateId) {
		// The meta id is looked up through ResourceAccess rather than taken from keyStateId
		// directly.
		String keyStateMetaId = resources.getKeyStateMetaIdByKeyStateId(keyStateId);
		return keyStateMetaId;
	}

	public boolean isFirstLongTermRetry() {
		// True only for retry counts from 1 up to the first long-term count; with a count of 3,
		// retries 1–3 give true, while 0 and 4 give false.
		if (isInLongTermRetryMode() && currentRetry <= KeyStateRunnable.getFirstLongTermRetryCount()) {
			return true;
		}

		return false;
	}

	public void updateKeyStatusFrom(WallClock clock, String accountUuid, TSEError tseError, boolean revokedStatusKnown) {
		if (tseError == null) {
			return;
		}

		// A known revocation overrides any status carried by the error and is stamped with the
		// current clock time.
		if (revokedStatusKnown) { // key is known to be revoked
			setKeyStatus(new AccountKeyStatus(accountUuid, "REVOKED", null, null, null, null),
					clock.currentTimeMillis());
		}
		else if (tseError.getKeyStatus() != null) {
			// The error's own status uses the error's creation time, and an error without a status
			// leaves the stored one unchanged.
			setKeyStatus(tseError.getKeyStatus(), tseError.getCreatedAtTimestamp());
		}
	}

	public void updateKeyStatusFrom(KeyStateMeta otherKeyStateMeta) {
		// Status and timestamp are copied together so lock timing stays relative to the original
		// status time; a null meta or status changes nothing.
		if (otherKeyStateMeta != null && otherKeyStateMeta.keyStatus != null) {
			setKeyStatus(otherKeyStateMeta.keyStatus,
					otherKeyStateMeta.keyStatusTimestamp);
		}
	}

	/**
	 * Check if key (stored in this meta information) is locked.
	 *
	 * @return {true} if key is locked, otherwise {false}
	 */
	public boolean isKeyLocked(WallClock clock) {
		// With no status, the key counts as unlocked.
		return keyStatus != null &&
				Util.isKeyLocked(keyStatus, keyStatusTimestamp, clock.currentTimeMillis());
	}

	public boolean isKeyLockedPermanently() {
		return keyStatus != null &&
				Util.isKeyLockedPermanently(keyStatus);
	}

	public long getKeyLockRemainingDuration(WallClock clock) {
		long ret = Util.getKeyLockRemainingDuration(keyStatus, keyStatusTimestamp, clock.currentTimeMillis());
		return ret;
	}

	public void updateLastErrorTypeForm(TSEError tseError) {
		if (tseError != null) {
			if (tseError.getCode() == 1000L) {
				lastErrorType = LAST_ERROR_TYPE_NETWORK;
				return;
			}
		}
		// Any code other than 1000, or a null error, resets the category to UNKNOWN.
		lastErrorType = LAST_ERROR_TYPE_UNKNOWN;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("KeyStateMeta{");
		sb.append("id='").append(id).append('\'');
		sb.append(", timestamp=").append(timestamp);
		sb.append(", currentRetry=").append(currentRetry);
		sb.append(", keyStatusTimestamp=").append(keyStatusTimestamp);
		sb.append(", keyStatus=").append(keyStatus);
		sb.append(", lastErrorType=").append(lastErrorType);
		sb.append(", formatVersion=").append(formatVersion);
		sb.append('}');
		return sb.toString();
	}

	public void setKeyStatus(AccountKeyStatus keyStatus, long keyStatusTimestamp) {
		this.keyStatusTimestamp = keyStatusTimestamp;
		this.keyStatus = keyStatus;
	}

	public void setCurrentRetry(int currentRetry) {
		this.currentRetry = currentRetry;
	}

	public boolean isInLongTermRetryMode() {
		// Any positive retry count counts as long-term retry mode.
		return (currentRetry > 0);
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getLastErrorType() {
		return lastErrorType;
	}

	public String getId() {
		return id;
	}

	public int getFormatVersion() {
		return formatVersion;
	}

	public int getCurrentRetry() {
		return currentRetry;
	}
}
