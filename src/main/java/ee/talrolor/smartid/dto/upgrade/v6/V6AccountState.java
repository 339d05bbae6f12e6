/*
 * Converts a pre-v6 account state into the v6 serializable account state by copying each field
 * across. Nested identity data is converted through V6IdentityData.fromPreV6 only when present.
 * The constructor is private, so the static factory is the only way to build an instance.
 */
package ee.talrolor.smartid.dto.upgrade.v6;

import ee.talrolor.smartid.tse.dto.TSEError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V6AccountState implements Serializable {
	public String accountUUID;
	public String registrationState;
	public String authCSRTransactionUUID;
	public String signCSRTransactionUUID;
	public String authSubmitClientSecondPartState;
	public String signSubmitClientSecondPartState;
	public String authKeyReference;
	public String signKeyReference;
	public String initiationType;
	
	public V6IdentityData identityDataFromRegistration;

	public List<String> submitClientSecondPartListenerTags;
	public TSEError lastSubmitClientSecondPartError;
	private static final long serialVersionUID = 4233767825393649957L;

	private V6AccountState() {
		// Starts with an empty synchronized tag list so that an instance is never created without
		// one; fromPreV6 then replaces it.
		submitClientSecondPartListenerTags = Collections.synchronizedList( new ArrayList<String>() );
	}

	public static V6AccountState fromPreV6( PreV6AccountState preV6AccountState ) {
		V6AccountState res = new V6AccountState();
		res.accountUUID = preV6AccountState.accountUUID;
		res.registrationState = preV6AccountState.registrationState;
		res.authCSRTransactionUUID = preV6AccountState.authCSRTransactionUUID;
		res.signCSRTransactionUUID = preV6AccountState.signCSRTransactionUUID;
		res.authKeyReference = preV6AccountState.authKeyReference;
		res.signKeyReference = preV6AccountState.signKeyReference;
		res.initiationType = preV6AccountState.initiationType;
		// Null identity data is left null instead of being passed to the converter.
		if (preV6AccountState.identityDataFromRegistration != null) {
			res.identityDataFromRegistration = V6IdentityData.fromPreV6( preV6AccountState.identityDataFromRegistration );
		}
		res.authSubmitClientSecondPartState = preV6AccountState.authSubmitClientSecondPartState;
		res.signSubmitClientSecondPartState = preV6AccountState.signSubmitClientSecondPartState;
		// Assigns the pre-v6 list object itself, not a copy, so the old and new states share one
		// list and the synchronized list made by the constructor is discarded.
		res.submitClientSecondPartListenerTags = preV6AccountState.submitClientSecondPartListenerTags;
		res.lastSubmitClientSecondPartError = preV6AccountState.lastSubmitClientSecondPartError;
		return res;
	}

}
