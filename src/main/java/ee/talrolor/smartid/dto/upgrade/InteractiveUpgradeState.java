package ee.talrolor.smartid.dto.upgrade;

import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.dto.jsonrpc.param.UpgradeKeyPairParams;
import ee.talrolor.smartid.dto.jsonrpc.result.UpgradeKeyPairResult;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * State information about pending device upgrade to MDv2.
 *
 * This class is not thread safe.
 */
public class InteractiveUpgradeState implements Serializable {

	/**
	 * Changing this value stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = -1273547574182653253L;

	/**
	 * Annotation for {@link #getStateUpgradeToMDv2()} method.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface StateUpgradeToMDv2 {

	}

	/**
	 * No upgrade from MDv1 to MDv2 is going on.
	 */
	public static final int STATE_UPGRADE_TO_MDV2_NONE = 0;

	/**
	 * Device is being upgraded from MDv1 to MDv2 but upgrade is not finished. {@link #isUpgradePending()} is true.
	 */
	public static final int STATE_UPGRADE_TO_MDV2_PENDING = 1;

	/**
	 * Device is upgraded from MDv1 to MDv2.
	 *
	 * {@link #forAllSuccess()}
	 * {@link #forMDv2Success()}
	 */
	public static final int STATE_UPGRADE_TO_MDV2_SUCCESS = 3;

	/**
	 * Device upgrade from MDv1 to MDv2 failed. {@link #isUpgradePending()} is true.
	 */
	public static final int STATE_UPGRADE_TO_MDV2_FAILED = 4;

	/**
	 * @return InteractiveUpgradeState with state STATE_UPGRADE_TO_MDV2_NONE
	 */
	public static InteractiveUpgradeState forAllNone() {

		return new InteractiveUpgradeState(STATE_UPGRADE_TO_MDV2_NONE);
	}

	/**
	 * @return InteractiveUpgradeState with state STATE_UPGRADE_TO_MDV2_SUCCESS
	 */
	public static InteractiveUpgradeState forAllSuccess() {

		return new InteractiveUpgradeState(STATE_UPGRADE_TO_MDV2_SUCCESS);
	}

	/**
	 * @return InteractiveUpgradeState with state STATE_UPGRADE_TO_MDV2_SUCCESS
	 */
	public static InteractiveUpgradeState forMDv2Success() {

		// Gives the same state as forAllSuccess.
		return new InteractiveUpgradeState(STATE_UPGRADE_TO_MDV2_SUCCESS);
	}

	private HashMap<String, DiffieHellmanKeyPair> mdv2UpgradeDHKeys;
	private HashMap<String, UpgradeKeyPairParams> mdv2UpgradeParams;
	private HashMap<String, UpgradeKeyPairResult> mdv2UpgradeResult;
	private int stateUpgradeToMDv2;

	/**
	 * @param stateUpgradeToMDv2 {@link #STATE_UPGRADE_TO_MDV2_FAILED}, {@link #STATE_UPGRADE_TO_MDV2_NONE}, {@link #STATE_UPGRADE_TO_MDV2_PENDING}, {@link
	 *                           #STATE_UPGRADE_TO_MDV2_SUCCESS}
	 */
	private InteractiveUpgradeState(int stateUpgradeToMDv2) {
		this.stateUpgradeToMDv2 = stateUpgradeToMDv2;
	}

	// Map key is "<accountUUID>_<keyPairSuffix>"
	private String createKeyPairDataStorageId(String accountUUID, String keyPairSuffix) {

		// Keys are accountUUID and keyPairSuffix joined by an underscore, e.g. "acc1" and "k2"
		// give "acc1_k2"; a null part is appended as the text "null".
		StringBuilder buffer = new StringBuilder();
		buffer.append(accountUUID);
		buffer.append("_").append(keyPairSuffix);
		return buffer.toString();
	}

	/**
	 * Gets DiffieHellman key pair.
	 *
	 * @param accountUUID    account UUID
	 * @param keyPairSuffix  notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @return DiffieHellman key pair or null
	 */
	public DiffieHellmanKeyPair getMDv2HDKeyPair(String accountUUID, String keyPairSuffix) {

		// The map is null until the first setMDv2HDKeyPair call and again after
		// removeAllMDv2UpgradeData.
		if (!(mdv2UpgradeDHKeys == null)) {
			String id = createKeyPairDataStorageId(accountUUID, keyPairSuffix);
			return mdv2UpgradeDHKeys.get(id);
		}

		return null;
	}

	/**
	 * Gets object that represents information about MDv2 device upgrade.
	 *
	 * @param accountUUID    account UUID
	 * @param keyPairSuffix  notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @return object that represents information about MDv1 to MDv2 active device upgrade or null
	 */
	public UpgradeKeyPairParams getMDv2UpgradeParams(String accountUUID, String keyPairSuffix) {

		if (!(mdv2UpgradeParams == null)) {

			String id = createKeyPairDataStorageId(accountUUID, keyPairSuffix);

			return mdv2UpgradeParams.get(id);
		}

		return null;
	}

	/**
	 * Gets object that represents results information about MDv2 device upgrade.
	 *
	 * @param accountUUID    account UUID
	 * @param keyPairSuffix  notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @return object that represents information about MDv1 to MDv2 active device upgrade or null
	 */
	public UpgradeKeyPairResult getMDv2UpgradeResult(String accountUUID, String keyPairSuffix) {

		if (!(mdv2UpgradeResult == null)) {
			return mdv2UpgradeResult.get(createKeyPairDataStorageId(accountUUID, keyPairSuffix));
		}

		return null;
	}

	public int getStateUpgradeToMDv2() {

		return stateUpgradeToMDv2;
	}

	public boolean hasMDv2UpgradeDataFor(String accountUUID, String[] overwriteKeyIds) {

		if (overwriteKeyIds == null) {
			return false;
		}

		// A null or empty id list yields false, so requesting no keys never counts as having
		// upgrade data.
		if (!((overwriteKeyIds.length != 0))) {
			return false;
		}

		int len = overwriteKeyIds.length;

		for (int i = 0; i < len; i++) {
			String keyPairSuffix = overwriteKeyIds[i];

			// Every suffix needs all three entries (params, result and DH key pair); the first
			// missing one ends the check with false.
			if (getMDv2UpgradeParams(accountUUID, keyPairSuffix) == null) {
				return false;
			}

			if ((getMDv2UpgradeResult(accountUUID, keyPairSuffix) == null)) {
				return false;
			}

			if (getMDv2HDKeyPair(accountUUID, keyPairSuffix) == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Upgrade is in pending or failed state.
	 */
	public boolean isUpgradePending() {

		// Any state other than NONE or SUCCESS counts as pending, so FAILED and any value outside
		// the listed constants give true.
		if (!(stateUpgradeToMDv2 == STATE_UPGRADE_TO_MDV2_SUCCESS)) {
			return stateUpgradeToMDv2 != STATE_UPGRADE_TO_MDV2_NONE;
		}

		return false;
	}

	public void removeAllMDv2UpgradeData() {

		// Maps are set to null, not just emptied; getters then return null until a setter creates
		// a fresh map.
		if ((mdv2UpgradeParams != null)) {
			mdv2UpgradeParams.clear();
			mdv2UpgradeParams = null;
		}

		if (!(mdv2UpgradeResult == null)) {
			mdv2UpgradeResult.clear();
			mdv2UpgradeResult = null;
		}

		if (mdv2UpgradeDHKeys != null) {
			mdv2UpgradeDHKeys.clear();
			mdv2UpgradeDHKeys = null;
		}
	}

	public void removeMDv2UpgradeData(String accountUUID, String[] overwriteKeyIds) {

		// A null or empty id list leaves all stored data untouched.
		if (!(overwriteKeyIds == null)) {

			if (overwriteKeyIds.length == 0) {
				return;
			}

			for (int i = 0, len = overwriteKeyIds.length; i < len; i++) {

					String keyPairSuffix = overwriteKeyIds[i];
					// Passing null to each setter removes that entry; it also creates an empty map
					// where the map was null.
					setMDv2UpgradeParams(accountUUID, keyPairSuffix, null);
					setMDv2UpgradeResult(accountUUID, keyPairSuffix, null);

					setMDv2HDKeyPair(accountUUID, keyPairSuffix, null);
			}
		}
	}

	/**
	 * @param accountUUID         account UUID
	 * @param notificationChannelKeyId_or_PROT_REQ_KEY_ID  notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @param diffieHellmanKeyPair DiffieHellman key pair or null
	 */
	public void setMDv2HDKeyPair(String accountUUID, String notificationChannelKeyId_or_PROT_REQ_KEY_ID, DiffieHellmanKeyPair diffieHellmanKeyPair) {

		// The map is created before the null check, so even a removal leaves a non-null, possibly
		// empty map behind.
		if (mdv2UpgradeDHKeys == null) {
			mdv2UpgradeDHKeys = new HashMap<String, DiffieHellmanKeyPair>();
		}

		// A null key pair removes the stored entry instead of storing null.
		if ((diffieHellmanKeyPair == null)) {
			String key = createKeyPairDataStorageId(accountUUID, notificationChannelKeyId_or_PROT_REQ_KEY_ID);
			mdv2UpgradeDHKeys.remove(key);
			return;
		}

		mdv2UpgradeDHKeys.put(createKeyPairDataStorageId(accountUUID, notificationChannelKeyId_or_PROT_REQ_KEY_ID), diffieHellmanKeyPair);
	}

	/**
	 * @param accountUUID       account UUID
	 * @param keyPairSuffix     notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @param upgradeKeyParams Information about one key upgrade
	 */
	public void setMDv2UpgradeParams(String accountUUID, String keyPairSuffix, UpgradeKeyPairParams upgradeKeyParams) {

		// Same rule as setMDv2HDKeyPair: the map is created first and a null value removes the
		// entry.
		if (mdv2UpgradeParams == null) {
			mdv2UpgradeParams = new HashMap<String, UpgradeKeyPairParams>();
		}

		if (!((upgradeKeyParams != null))) {
			mdv2UpgradeParams.remove(createKeyPairDataStorageId(accountUUID, keyPairSuffix));
			return;
		}

		mdv2UpgradeParams.put(createKeyPairDataStorageId(accountUUID, keyPairSuffix), upgradeKeyParams);
	}

	/**
	 * @param accountUUID        account UUID
	 * @param keyPairSuffix      notification channel key suffix or PROT_REQ_KEY_ID suffix
	 * @param upgradeKeyResult   {@link UpgradeKeyPairResult} or null.
	 */
	public void setMDv2UpgradeResult(String accountUUID, String keyPairSuffix, UpgradeKeyPairResult upgradeKeyResult) {

		// Same rule as setMDv2HDKeyPair: the map is created first and a null value removes the
		// entry.
		if (mdv2UpgradeResult == null) {
			mdv2UpgradeResult = new HashMap<String, UpgradeKeyPairResult>();
		}

		if (!((upgradeKeyResult != null))) {
			mdv2UpgradeResult.remove(createKeyPairDataStorageId(accountUUID, keyPairSuffix));
			return;
		}

		mdv2UpgradeResult.put(createKeyPairDataStorageId(accountUUID, keyPairSuffix), upgradeKeyResult);
	}

	/**
	 * Sets state of device upgrade from MDv1 to MDv2 process.
	 *
	 * @param stateUpgradeToMDv2 {@link #STATE_UPGRADE_TO_MDV2_FAILED}, {@link #STATE_UPGRADE_TO_MDV2_NONE}, {@link #STATE_UPGRADE_TO_MDV2_PENDING},
	 *                           {@link #STATE_UPGRADE_TO_MDV2_SUCCESS}
	 */
	public void setStateUpgradeToMDv2(int stateUpgradeToMDv2) {

		// Any int is accepted here; there is no check against the STATE_UPGRADE_TO_MDV2 constants.
		this.stateUpgradeToMDv2 = stateUpgradeToMDv2;
	}

	@Override
	public String toString() {
		// Only the state is printed; the key, params and result maps are left out.
		return "InteractiveUpgradeState{" +
				"stateUpgradeToMDv2=" + stateUpgradeToMDv2 +
				'}';
	}

}
