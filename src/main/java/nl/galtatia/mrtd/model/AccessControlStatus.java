package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.BACKeySpec;
import org.jmrtd.PACEKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEResult;

/**
 * Outcome of the chip's access control in an NFC session: BAC, PACE and EAC-TA, each with its verdict and
 * reason, the PACE parameters used and the kinds of credentials the chip was opened with.
 */
public class AccessControlStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum Verdict {
		UNKNOWN,
		NOT_PRESENT,
		PRESENT_NOT_PERFORMED,
		PRESENT_SUCCEEDED,
		PRESENT_FAILED;

		public boolean isPresent() {
			return this == PRESENT_NOT_PERFORMED || this == PRESENT_SUCCEEDED || this == PRESENT_FAILED;
		}

		public boolean isSucceeded() {
			return this == PRESENT_SUCCEEDED;
		}
	}

	public enum ReasonCode {
		UNKNOWN,
		PRESENCE_DETECTED,
		NOT_SUPPORTED,
		SUCCEEDED,
		INSUFFICIENT_CREDENTIALS,
		USING_ALTERNATIVE_CONTROL,
		UNEXPECTED_EXCEPTION_FAILURE
	}

	public enum AccessCredentialType {
		NONE,
		UNKNOWN,
		BAC,
		BAP,
		CAN
	}

	private Verdict bac = Verdict.UNKNOWN;
	private ReasonCode bacReason = ReasonCode.UNKNOWN;
	private transient BACResult bacResult;
	private Verdict pace = Verdict.UNKNOWN;
	private ReasonCode paceReason = ReasonCode.UNKNOWN;
	private transient PACEInfo paceInfo;
	private transient PACEResult paceResult;
	private Verdict eacta = Verdict.UNKNOWN;
	private ReasonCode eactaReason = ReasonCode.UNKNOWN;
	private transient EACTAResult eactaResult;
	private final List<AccessCredentialType> credentialTypesUsed = new ArrayList<>();

	public void setBAC(Verdict verdict, ReasonCode reason, AccessKeySpec accessKey, BACResult result) {
		this.bac = verdict;
		this.bacReason = reason;
		this.bacResult = result;
		addCredentialType(accessKey);
	}

	public void setPACE(Verdict verdict, ReasonCode reason, AccessKeySpec accessKey, PACEInfo paceInfo, PACEResult result) {
		this.pace = verdict;
		this.paceReason = reason;
		this.paceInfo = paceInfo;
		this.paceResult = result;
		addCredentialType(accessKey);
	}

	public void setEACTA(Verdict verdict, ReasonCode reason, EACTAResult result) {
		this.eacta = verdict;
		this.eactaReason = reason;
		this.eactaResult = result;
	}

	/** A key opened with the MRZ's data counts as BAC credentials, a PACE key on the card access number as CAN. */
	private void addCredentialType(AccessKeySpec accessKey) {
		if (accessKey == null) {
			return;
		}
		AccessCredentialType type;
		if (accessKey instanceof PACEKeySpec) {
			byte reference = ((PACEKeySpec) accessKey).getKeyReference();
			type = reference == PassportService.CAN_PACE_KEY_REFERENCE ? AccessCredentialType.CAN
					: reference == PassportService.MRZ_PACE_KEY_REFERENCE ? AccessCredentialType.BAC : AccessCredentialType.UNKNOWN;
		} else if (accessKey instanceof BACKeySpec) {
			type = AccessCredentialType.BAC;
		} else {
			type = AccessCredentialType.UNKNOWN;
		}
		if (!credentialTypesUsed.contains(type)) {
			credentialTypesUsed.add(type);
		}
	}

	public Verdict getBAC() {
		return bac;
	}

	public ReasonCode getBACReason() {
		return bacReason;
	}

	public BACResult getBACResult() {
		return bacResult;
	}

	public Verdict getPACE() {
		return pace;
	}

	public ReasonCode getPACEReason() {
		return paceReason;
	}

	public PACEInfo getPACEInfo() {
		return paceInfo;
	}

	public PACEResult getPACEResult() {
		return paceResult;
	}

	public Verdict getEACTA() {
		return eacta;
	}

	public ReasonCode getEACTAReason() {
		return eactaReason;
	}

	public EACTAResult getEACTAResult() {
		return eactaResult;
	}

	public List<AccessCredentialType> getCredentialTypesUsed() {
		return credentialTypesUsed;
	}
}
